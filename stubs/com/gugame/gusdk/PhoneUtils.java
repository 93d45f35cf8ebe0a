package com.gugame.gusdk;

import android.content.Context;
import android.content.pm.PackageManager;

import org.cocos2dx.cpp.TelephoneUtils;

/**
 * Stand-in for the GuGame SDK's phone helpers, which can't be had here.
 */
public class PhoneUtils {
	/** The manifest's meta-data value under key. */
	public static String getChannelName(Context context, String key) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getProvidersType(Context context) {
		return TelephoneUtils.getProvidersType(context);
	}
}
