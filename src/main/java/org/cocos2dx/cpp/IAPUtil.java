/*
 * Static helpers for the in-app purchase bridge. Three parallel switch tables turn a (shopID,
 * csShopID) pair into an item label, a pay code and a price string, and each returns an empty
 * string for a pair it does not list. The remaining methods read SIM, device, network and package
 * facts through the Context from IAPJni.getContext(), and each catches an exception type to fall
 * back to a default value. getProvidersID depends on getIMSI, which checks isCanUseSim first, so a
 * SIM that is not ready gives the default provider 1.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class IAPUtil {

	/**
	 * Mirrors getShopName for every pair it lists, except shop 1 item 999, which only getShopName
	 * knows. For example, (2, 6) gives "钻石小宝箱" and (2, 3) gives "".
	 */
	public static String getMobilePayCode(int shopID,int csShopID)
	{
		String payCode = "";
		// Shops 3, 4 and 6 ignore csShopID entirely; shops 1 and 2 select the item with a nested
		// switch.
		switch(shopID){
			case 1:
			{
				switch(csShopID){
				case 1:
					payCode = "雷伊馈赠";
					break;
				case 2:
					payCode = "王者荣耀包";
					break;
				case 3:
					payCode = "战神无敌包";
					break;
				case 4:
					payCode = "限时大宝箱";
					break;
				case 5:
					payCode = "泰坦大宝盒";
					break;
				case 6:
					payCode = "雷伊大礼盒";
					break;
	            case 7:
					payCode = "缪斯精英包";
					break;
				case 8:
					payCode = "英勇布莱克";
					break;
	            case 9:
					payCode = "限时礼包";
					break;
		        case 10:
		        	payCode = "战神无敌护盾";
					break;
				}
			}
			// Without this break, shop 1 would fall through into the shop 2 table and could
			// overwrite the label.
			break;
			case 2:
				{
					switch(csShopID){
					case 1:
						payCode = "赛尔豆小宝箱";
						break;
					case 2:
						payCode = "赛尔豆补给包";
						break;
		            case 6:
						payCode = "钻石小宝箱";
						break;
					case 7:
						payCode = "钻石补给包";
						break;
					}
				}
				break;
			case 3:
				payCode = "立即复活";
				break;
			case 4:
				payCode = "一键20级";
				break;
	        case 6:
	        	payCode = "特惠月卡";
	        	break;
		}
		return payCode;
	}
	
	/**
	 * Returns null for every input, whereas the other lookups return "" for an unknown pair, so
	 * callers must handle null here.
	 */
	public static String getTeleComPayCode(int shopID,int csShopID)
	{
		return null;
	}
	
	/**
	 * 获取应用程序名称
	 */
	public static String getApplicationName() {
		// Reads the label from the application context's PackageManager for this app's own package
		// name.
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = IAPJni.getContext().getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(IAPJni.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		return (String) packageManager
				.getApplicationLabel(applicationInfo);
	}
	
	/**
	 * Keep this table in step with getMobilePayCode and getShopPrice when adding items, because
	 * the three are matched only by their case values.
	 */
	public  static  String getShopName(int shopID,int csShopID)
	{
		String shopName = "";
		switch(shopID){
			case 1:
			{
				switch(csShopID){
				case 1:
					shopName = "雷伊馈赠";
					break;
				case 2:
					shopName = "王者荣耀包";
					break;
				case 3:
					shopName = "战神无敌包";
					break;
				case 4:
					shopName = "限时大宝箱";
					break;
				case 5:
					shopName = "泰坦大宝盒";
					break;
				case 6:
					shopName = "雷伊大礼盒";
					break;
	            case 7:
					shopName = "缪斯精英包";
					break;
				case 8:
					shopName = "英勇布莱克";
					break;
	            case 9:
					shopName = "限时礼包";
					break;
		        case 10:
		        	shopName = "战神无敌护盾";
					break;
				case 999:
					shopName = "雷伊赠礼";
					
					break;
				}
			}
			break;
			case 2:
				{
					switch(csShopID){
					case 1:
						shopName = "赛尔豆小宝箱";
						break;
					case 2:
						shopName = "赛尔豆补给包";
						break;
		            case 6:
						shopName = "钻石小宝箱";
						break;
					case 7:
						shopName = "钻石补给包";
						break;
					}
				}
				break;
			case 3:
				shopName = "立即复活";
				break;
			case 4:
				shopName = "一键20级";
				break;
	        case 6:
	        	shopName = "特惠月卡";
	        	break;
		}
		return shopName;
	}
	
	/**
	 * Prices are returned as decimal strings, so "0.01" keeps its exact form. For example, (1, 1)
	 * gives "0.01" and (3, any) gives "3"; (1, 999) has a name but no price, so it gives "".
	 */
	public static String getShopPrice(int shopID,int csShopID)
	{
		String shopPrice = "";
		switch(shopID){
			case 1:
			{
				switch(csShopID){
				case 1:
					shopPrice = "0.01";
					break;
				case 2:
					shopPrice = "29";
					break;
				case 3:
					shopPrice = "20";
					break;
				case 4:
					shopPrice = "10";
					break;
				case 5:
					shopPrice = "20";
					break;
				case 6:
					shopPrice = "29";
					break;
	            case 7:
					shopPrice = "10";
					break;
				case 8:
					shopPrice = "20";
					break;
	            case 9:
					shopPrice = "0.02";
					break;
		        case 10:
		        	shopPrice = "8";
					break;
				}
			}
			break;
			case 2:
				{
					switch(csShopID){
					case 1:
						shopPrice = "10";
						break;
					case 2:
						shopPrice = "20";
						break;
		            case 6:
						shopPrice = "6";
						break;
					case 7:
						shopPrice = "20";
						break;
					}
				}
				break;
			case 3:
				shopPrice = "3";
				break;
			case 4:
				shopPrice = "10";
				break;
	        case 6:
	        	shopPrice = "10";
	        	break;
		}
		return shopPrice;
	}
	
	/***
	 * 判断当前SIM卡是否可用。
	 */

	public static boolean isCanUseSim() {
		// Stays false for any state not listed below and when the service call throws.
		boolean canUseSim = false;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) IAPJni
					.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			int simState = telephonyManager.getSimState();
		
			// Only SIM_STATE_READY yields true.
			switch (simState) {
			case TelephonyManager.SIM_STATE_UNKNOWN:// 0--不可用
				canUseSim = false;
				break;
			case TelephonyManager.SIM_STATE_ABSENT:// 1---不可用
				canUseSim = false;
				break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED:// 2---不可用
				canUseSim = false;
				break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED:// 3----不可用
				canUseSim = false;
				break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED:// 4---不可用---网络锁定
				canUseSim = false;
				break;
			case TelephonyManager.SIM_STATE_READY:// 5--可用的
				canUseSim = true;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return canUseSim;
	}
	/***
	 * 获取IMSI，SIM卡不可用时返回空串
	 */
	public static String getIMSI() {
		String strIMSI = "";
		// Returns "" without querying the subscriber ID when the SIM is not ready.
		if (!isCanUseSim()) {
			return strIMSI;
		}
		try {
			TelephonyManager telephonyManager = (TelephonyManager) IAPJni.getContext().getSystemService(Context.TELEPHONY_SERVICE);

			strIMSI = telephonyManager.getSubscriberId();
		} catch (Exception e) {
		}
		return strIMSI;

	}

	public static String getIMEI() {
		String strIMEI = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) IAPJni.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			// Unlike getIMSI, this does not check the SIM state first; an exception leaves "".
			strIMEI = telephonyManager.getDeviceId();
		} catch (Exception e) {
		}
		return strIMEI;
	}
	
	
	public static int getProvidersID() {
		// Provider 1 is kept when the IMSI is empty, too short, or has an unlisted prefix.
		int providerType = 1;
		String str_imsi = getIMSI();// 获取IMSI标识符
		// The string needs more than five characters, so an exactly five-character IMSI counts as
		// unknown. The first five digits are the country and network code; for example, "46001…"
		// parses to 46001 and gives 6.
		if (str_imsi != null && str_imsi.length() > 5) {
			int imsi = Integer.parseInt(str_imsi.substring(0, 5));
			switch (imsi) {
			case 46000:
			case 46002:
			case 46007:
			case 46020: // 中国移动
				providerType = 5;
				break;
			case 46001: // 中国联通
			case 46006:
				providerType = 6;
				break;
			case 46003: // 中国电信
			case 46005:
				providerType = 7;
				break;
			default:
				break;
			}

		}
		return providerType;

	}
	
	/**
	 * Returns JSON with "mac" and "device_id", or null if any step throws. device_id falls back
	 * from the telephony ID to the Wi-Fi MAC and then to ANDROID_ID, so an empty telephony ID with
	 * a non-empty MAC makes both fields equal.
	 */
	public static String getDeviceInfo(Context context) {
		try{
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager)
				context.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);

			if( TextUtils.isEmpty(device_id) ){
				device_id = mac;
	        }
			if( TextUtils.isEmpty(device_id) ){
				device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);

			return json.toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 判断网络是否存在
	 * @return
	 */
	public static boolean isNetworkAvailable() {
		// Becomes true as soon as any network reports CONNECTED; a null manager, a null array or
		// an exception leaves false.
		boolean isNet = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) IAPJni.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo[] netinfo = manager.getAllNetworkInfo();
				if (netinfo != null) {
					for (int i = 0; i < netinfo.length; i++) {
						if (netinfo[i].getState() == NetworkInfo.State.CONNECTED) {
							isNet = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return isNet;
	}
	
	public static String getVersion()
	{
		// "unknow" is returned unchanged when the package lookup throws.
		String version="unknow";
		try{
			PackageInfo pi=IAPJni.getContext().getPackageManager().getPackageInfo(IAPJni.getContext().getPackageName(), 0);
			
			version = pi.versionName;
			 
		}catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return version;
	}
	public static int getVersionCode()
	{
		// Returns 0 when the package lookup throws.
		int  versionCode=0;
		try{
			PackageInfo pi=IAPJni.getContext().getPackageManager().getPackageInfo(IAPJni.getContext().getPackageName(), 0);
			
			versionCode = pi.versionCode;
			 
		}catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			
		}
		return versionCode;
	}
	
	public static String getLocalMacAddress() {
		// Stays null if the Wi-Fi service or connection info lookup throws.
		String mac = null;
        try {
        	WifiManager wifiManager = (WifiManager)IAPJni.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception e) {
        }

        return mac;
    }
	/**
	 * 获取ApplicationInfo中meta的值
	 * @param key
	 * @return
	 */
	public static String getMetaValue(String key) {
		// "" is returned only when the lookup throws, for example when metaData is absent. A
		// missing key in existing metaData returns null from Bundle.getString.
		String val = "";
		try {
			ApplicationInfo appInfo = IAPJni.getContext().getPackageManager().getApplicationInfo(IAPJni.getContext().getPackageName(), PackageManager.GET_META_DATA);
			val = appInfo.metaData.getString(key);
		} catch (Exception e) {
		}
		return val;
	}
}
