package com.gugame.gusdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the GuGame SDK's application set-up, which can't be had here.
 */
public class GuGameApplication {
	public static void initApp(Context context, String appId, String appKey) {
		Log.i("GuGame", "initApp " + appId);
	}

	public static void isDebug(boolean debug) {
	}
}
