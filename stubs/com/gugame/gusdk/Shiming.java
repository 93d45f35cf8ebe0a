package com.gugame.gusdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the GuGame SDK's real-name check, which can't be had here: a plain dialog.
 */
public class Shiming {
	public static boolean isToNext;

	public static void showCustomizeDialog(Activity activity, Context context) {
		new AlertDialog.Builder(activity).setTitle("实名认证").setMessage("请完成实名认证")
				.setPositiveButton("确定", null).show();
	}
}
