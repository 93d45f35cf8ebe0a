/*
 * Static phone helpers: a carrier class worked out from the SIM operator code, and a shared task
 * that tells the game when no network is available.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephoneUtils {

	/**
	 * 运营商类型: 1 中国移动, 2 中国联通, 3 中国电信, 0 其他, from the SIM operator code.
	 */
	public static int getProvidersType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		// A null operator counts as other (0), as does any code not listed, such as 31026 in the
		// tests.
		if (operator == null) {
			return 0;
		}
		switch (operator) {
		case "46000":
		case "46002":
		case "46007":
		case "46020":
			return 1;
		case "46001":
		case "46006":
			return 2;
		case "46003":
		case "46005":
			return 3;
		default:
			return 0;
		}
	}

	public static Runnable networkTask = new Runnable() {

		@Override
		public void run() {
			if (!IAPUtil.isNetworkAvailable()) {
				IAPJni.networkError1();
			}
		}
	};
}
