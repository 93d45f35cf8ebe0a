package com.gugame.gusdk;

import android.content.Context;

/**
 * Stand-in for the GuGame SDK's parameter tool, which can't be had here: the four ABCD texts.
 */
public class ParamTool {
	public static String numFormat(Context context) {
		return "ABCD";
	}
}
