package com.gugame.othersdk;

import android.content.Context;

/**
 * Stand-in for the IQIYI channel SDK, which can't be had here.
 */
public class IQIYI_SDK {
	private static IQIYI_SDK instance;

	public static IQIYI_SDK getInstance() {
		if (instance == null) {
			instance = new IQIYI_SDK();
		}
		return instance;
	}

	public void attachBaseContext(Context context) {
	}
}
