/*
 * Bridges the native game layer and the Android payment and service code. Native code calls the
 * static methods here to start purchases, report stats, redeem codes or query activities, and
 * results go back through the native methods declared further down. setParam must run first,
 * because it creates the handler, HTTP helper and activity object that most calls use. init then
 * stores the Activity, starts two background network threads and schedules the payment SDK setup.
 * Purchases turn a shop type and item id into a pay code through the lookup tables and hand it to
 * PayClass, while many other actions are only posted as numbered messages to IAPHandler on the
 * main looper.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class IAPJni {

	private static int Lac;// 基站编号
	private static String mmchannel;// MM后台计费代码
	private static String cpparam;// 自定义的参数
	private static boolean isInit3switch;
	public static final String MM_APPID = null;
	public static int operator = 5;// 运营商类型
	public static String UnipayCode;
	public static boolean isNetwork = true;
	public static boolean dingshiqi = false;
	public static int v1 = 1;
	public static int d1 = 0;// 此变量用于判断商店的哪个标签ID，0，1，2...
	public static int d2 = 0;// 此变量用于判断是否存在首次购买并跳转到哪个标签ID
	public static int d3 = 0;// 此变量用于判断是否是从图标点击进入的游戏并跳转到哪个标签
	public static int j1 = 1;// 此变量用于判断永久闪电是否已有购买
	public static int h1 = 1;// 此变量用于判断双龙套礼包是否已有购买
	public static int g1 = 1;// 此变量用于判断包月礼包是否已有购买
	private static int f1 = 0;// 进入游戏时是否显示赠送激活码界面
	private static int s1 = 1;// 是否显示商店的微信标签
	public static int c1 = 0;// 是否执行过第一次购买、购买双龙或者包月的流程
	private static String DCcode = null;// 用于DC支付使用
	private static boolean isCancel = true;// 用于判断取消的操作
	public static int a1 = 0;// 用于判断月末礼包是否已经购买成功
	public static int u1 = 1;// 用于判断是否显示米版兑换码
	private static int k1 = 0;// 用于判断是否显示米版的温馨提示文字
	private static int p1 = 0;// 用于判断是否显示锁屏推送
	public static boolean cuInit;// 用于判断是否第一次初始化联通sdk
	public static boolean gudaGG;// 用于判断是否可以显示咕搭广告
	public static int phoneType;// 用于判定玩家的手机运营商
	public static boolean xinshoulibao;// 用于首页是否显示新手礼包滚动漂浮物
	private static boolean ctInit;
	public static boolean UmengInit;
	private static HttpSend http;
	private static boolean isAdOK = false;
	private static Handler handler = new Handler();
	private static Object obj = new Object();
	public static boolean dd = true;// 用于判断包月中的天
	public static String TAG = "yzwd";
	public static String gudaLevel = "0";
	public static boolean isIDM = false;
	public static boolean isPlayVideo = false;
	private static boolean isToPay = true;
	public static boolean isShiming = false;
	
	/**
	 * Pay codes for shop type 1, keyed by the item id zero-padded to three digits as orderShop
	 * builds it; the value is the string PayClass.pay receives, e.g. key "007" gives "14".
	 */
	public static HashMap<String, String> Codes1 = new HashMap<String, String>() {
		{
			put("001", "1");
			put("002", "10");
			put("003", "11");
			put("004", "12");
			put("005", "15");
			put("006", "13");
			put("007", "14");
			put("008", "16");
			put("009", "2");
			put("010", "3");
		}

	};

	/**
	 * Same key scheme for shop type 2; an id with no entry here makes Codes2.get return null.
	 */
	public static HashMap<String, String> Codes2 = new HashMap<String, String>() {
		{
			put("001", "4");
			put("002", "5");
			put("006", "6");
			put("007", "7");
		}

	};

	/**
	 * Shop types 3, 4 and 6 each have a single entry, so only item id 1 (key "001") resolves for
	 * them.
	 */
	public static HashMap<String, String> Codes3 = new HashMap<String, String>() {
		{
			put("001", "8");
		}

	};

	public static HashMap<String, String> Codes4 = new HashMap<String, String>() {
		{
			put("001", "9");
		}

	};

	public static HashMap<String, String> Codes6 = new HashMap<String, String>() {
		{
			put("001", "17");
		}
	};

	/**
	 * Translates one three-digit item key to another three-digit code; the mapping is not
	 * one-to-one, since "002" and "003" both give "002".
	 */
	public static HashMap<String, String> UnipayCodes = new HashMap<String, String>() {
		{
			put("001", "001");
			put("010", "009");
			put("011", "010");
			put("012", "011");
			put("015", "014");
			put("013", "012");
			put("014", "013");
			put("016", "015");
			put("002", "002");
			put("003", "002");
			put("004", "003");
			put("005", "004");
			put("006", "005");
			put("007", "006");
			put("008", "007");
			put("009", "008");
		}

	};

	/**
	 * Display names for the item keys "001" to "017", the same key set used by goodsPrices and
	 * ThridPartyPrices.
	 */
	private static Map<String, String> goodsNames = new HashMap<String, String>() {
		{
			put("001", "雷伊馈赠");
			put("002", "限时礼包");
			put("003", "战神无敌护盾");
			put("004", "赛尔豆小宝箱");
			put("005", "赛尔豆补给包");
			put("006", "钻石小宝箱");
			put("007", "钻石补给包");
			put("008", "立即复活");
			put("009", "一键20级");
			put("010", "王者荣耀包");
			put("011", "战神无敌包");
			put("012", "限时大宝箱");
			put("013", "雷伊大礼盒");
			put("014", "缪斯精英包");
			put("015", "泰坦大宝盒");
			put("016", "英勇布莱克");
			put("017", "包月礼包");

		}
	};

	/**
	 * Integer value per item key; no two keys share a value, so a value can be mapped back to
	 * exactly one key.
	 */
	public static Map<String, Integer> goodsPrices = new HashMap<String, Integer>() {
		{

			put("001", 1);
			put("002", 2);
			put("003", 800);
			put("004", 1000);
			put("005", 2000);
			put("006", 600);
			put("007", 2001);
			put("008", 300);
			put("009", 1001);
			put("010", 2900);
			put("011", 2002);
			put("012", 1002);
			put("013", 2901);
			put("014", 1003);
			put("015", 2003);
			put("016", 2004);
			put("017", 1004);
		}
	};

	/**
	 * Decimal price strings per item key; unlike goodsPrices, these repeat, e.g. "005", "007" and
	 * "011" are all "20".
	 */
	public static Map<String, String> ThridPartyPrices = new HashMap<String, String>() {
		{
			put("001", "0.1");
			put("002", "0.02");
			put("003", "8");
			put("004", "10");
			put("005", "20");
			put("006", "6");
			put("007", "20");
			put("008", "3");
			put("009", "10");
			put("010", "29");
			put("011", "20");
			put("012", "10");
			put("013", "29");
			put("014", "10");
			put("015", "20");
			put("016", "20");
			put("017", "10");
		
		}
	};

	private static TelephonyManager tm;

	private static String imei; // 取出IMEI
	private static String imsi; // 取出IMSI

	public static String MD5Code;
	public static String ChannelID;

	public static Activity context;
	public static String packageName;
	private static String cid;

	private static ZPActivity zpAct;
	private static AppActivity activity;
	private static Context mContext;
	private static AppActivity instance;
	private static ProgressDialog dialog;
	private static ProgressDialog JDloadingDialog;
	private static IAPHandler iapHandler;
	private static String payCode;
	private static String datau;
	private static Runnable runnable;
	private static String extLink;
	private static long t0, t1, t2;

	public static String Level_num;

	public static String numF;
	
	/**
	 * Must be called before any method that uses iapHandler, http or zpAct, since those stay null
	 * until here. IAPHandler is bound to the main looper, so messages sent to it from any thread
	 * are handled on the UI thread. The native setters at the end push fixed start-up values to
	 * the game.
	 */
	public static void setParam(AppActivity a, Context c, String cid) {
		activity = a;
		mContext = c;
		IAPJni.cid = cid;
		iapHandler = new IAPHandler(a, Looper.getMainLooper());
		http = new HttpSend();
		zpAct = new ZPActivity();
		IAPUtil.getIMSI();
		setShowAtivity(0);
		setActiveDate(10, 1);
		setDuihuanPackage(2);
		setABCDTexts("A,B,C,D");
		
	}

	/**
	 * Stores the Activity used by the toasts and openGamemall, then starts the network-type and
	 * customer-service requests on their own threads. The payment SDK is initialised 2.5 seconds
	 * later through a Handler built on the calling thread's looper, so this must run on a thread
	 * that has one.
	 */
	public static void init(Activity c) {

		context = c;
		packageName = context.getPackageName();
		phoneType = TelephoneUtils.getProvidersType(context);// 运营商类型
		new Thread(TelephoneUtils.networkTask).start();
		new Thread(kefuThread).start();
		setShowCDkey(f1);
		setShowMonthGift(0);
		setPopMonthGift(0);
		setShowFinger(1);
		setIsSound(1);
		setIPInfo(1);
		setNumFormat(context);
		setShowMayDayActivities(1);
		setNewbieBoxId(0);
		setSdkPay(1);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				PayClass.getInstance().init(context, context);
			}
		}, 2500);
	}

	/**
	 * Splits StartApplication.abc into one-character strings and sends the first four to the game
	 * joined by commas, e.g. "WXYZ" becomes "W,X,Y,Z". A string shorter than four characters
	 * throws an index exception, which the catch only logs, so setABCDTexts keeps the value from
	 * setParam.
	 */
	public static void setNumFormat(Activity context){
		try{
			String abc = StartApplication.abc;
			int length = abc.length();
			ArrayList<String> list = new ArrayList<String>();
			for (int i = 0; i < length; i++) {// 逐个字符拆分
				list.add(abc.substring(i, i + 1));
			}
			String[] array = list
					.toArray(new String[list.size()]);
			setABCDTexts(array[0] + "," + array[1] + "," + array[2] + "," + array[3]);
		}catch(Throwable e){
			Log.i("ysj", "snf:"+e);
		}
	}

	
	/**
	 * Builds the table key by zero-padding shopId to three digits: 7 becomes "007" and 12 becomes
	 * "012". With shopType 1 and shopId 7, Codes1 yields "14", which is passed to PayClass.pay.
	 */
	public static void orderShop(int clickTime, int shopType, int shopId, int shopCnt, int shopSource) {

		Log.i("ysj", "a="+shopType+",b="+shopId);

		if (shopType == 1)
			payCode = Codes1.get(shopId > 9 ? "0" + shopId : "00" + shopId);
		else if (shopType == 2)
			payCode = Codes2.get(shopId > 9 ? "0" + shopId : "00" + shopId);
		else if (shopType == 3)
			payCode = Codes3.get(shopId > 9 ? "0" + shopId : "00" + shopId);
		else if (shopType == 4)
			payCode = Codes4.get(shopId > 9 ? "0" + shopId : "00" + shopId);
		else if (shopType == 6)
			payCode = Codes6.get(shopId > 9 ? "0" + shopId : "00" + shopId);
		Log.i("ysj", "payCode="+payCode);
		PayClass.getInstance().pay(payCode);
	}

	/**
	 * Can be called from any thread because the toast is posted to the Activity's UI thread.
	 */
	public static void showToast(final String message){
		
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public static void showQuitDialog() {
		PayClass.getInstance().exit();
	}

	public static void onPause(Activity activity) {
		PayClass.getInstance().onPause();

	}

	public static void onResume(Activity activity) {

		PayClass.getInstance().onResume();
	}

	/**
	 * Lets the payment SDK release its resources first, then ends the whole process, so nothing
	 * after this call runs.
	 */
	public static void onDestroy(Activity activity) {
		
		PayClass.getInstance().onDestroy();
		System.exit(0);
	}

	public static void order() {
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Stops without any request when no IMSI is available. Otherwise it asks zpAct for the status
	 * of four activities in a fixed order.
	 */
	public static void getProbability() {

		String imsi = IAPUtil.getIMSI();
		if (imsi == null || imsi.length() <= 0) {
			return;
		}

		zpAct.getZPActivityStatus();
		zpAct.getZDActivityStatus();
		zpAct.getSJActivityStatus();
		zpAct.getDJActivityStatus();
	}

	public static void getDJRank() {
		zpAct.getRank();
	}

	public static AppActivity getAppActivity() {
		return activity;
	}

	public static Handler getIAPHandler() {
		return iapHandler;
	}

	public static HttpSend getHttp() {
		return http;
	}

	public static ZPActivity getZPAct() {
		return zpAct;
	}

	public static String getZzxCid() {
		return cid;
	}


	/**
	 * Packs the four values into one comma-joined string, e.g. Stat(1, 2, 6, 1) sends "1,2,6,1" as
	 * message 11000 for IAPHandler to parse.
	 */
	public static void Stat(int type, int shopType, int shopId, int shopNum) {

		Message statMsg = iapHandler.obtainMessage(11000);
		statMsg.obj = type + "," + shopType + "," + shopId + "," + shopNum;
		iapHandler.sendMessage(statMsg);
	}

	public static void clickCDkey() {
		Message orderMsg = iapHandler.obtainMessage(11001);
		iapHandler.sendMessage(orderMsg);
	}

	
	
	public static void showInputBox(int id, int money) {
	}

	/**
	 * Without a network connection it posts message 40001 and returns, so the code never reaches
	 * zpAct.
	 */
	public static void checkAwardCode(String code) {

		if (!IAPUtil.isNetworkAvailable()) {
			Message orderMsg = iapHandler.obtainMessage(40001);
			iapHandler.sendMessage(orderMsg);
			return;
		}
		
		zpAct.getCode(code);
	}

	public static void sumbitPropCnt(int propCnt) {
		zpAct.setPropCnt(propCnt);
	}

	public static native void isShowPayFont(int font);

	/**
	 * Uses Toast directly rather than runOnUiThread, so it must be called on a thread with a
	 * looper. The native orderSuccess call follows the toast.
	 */
	public static void orderSuccessByIAP() {


		Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG).show();
		orderSuccess();
	}

	public static void orderFailedByIAP() {

	
		Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
		orderFaild();
	


	}

	public static void zpGetAward(int activeIndex, int awardIndex) {
		zpAct.getAward(activeIndex, awardIndex);
	}

	public static void zpExchange(int activityType, int awardId, String phoneNum, String userName, String address) {
		zpAct.exchange(activityType, awardId, phoneNum, userName, address);
	}

	/**
	 * Clears isNetwork before notifying the native side, so Java code that checks the flag sees
	 * the offline state first.
	 */
	public static void networkError1() {
		isNetwork = false;
		networkError();

	}

	public static native void networkError();

	public static void showNetworkError() {
		Toast.makeText(context, "网络无法连接！", Toast.LENGTH_LONG).show();
	}

	public static void showSunmitHint() {
		Toast.makeText(mContext, "提交成功！", Toast.LENGTH_LONG).show();
	}

	public static void clickQQConsult() {
		Log.e("clickQQConsult", "clickQQConsult");
		Message msg = new Message();
		msg.what = 50001;
		iapHandler.sendMessage(msg);
	}


	public static void openQQ() {
	}

	public static void clickPhoneConsult() {
		Log.e("clickPhoneConsult", "clickPhoneConsult");
		Message msg = new Message();
		msg.what = 50002;
		iapHandler.sendMessage(msg);
	}

	public static void callTel() {
	}

	public static void clickFeedback(final String mobile, final String content) {
		zpAct.Feedback(mobile, content);
	}

	/**
	 * Runs the HTTP request on a new thread. The response body is read as seconds since the epoch,
	 * multiplied by 1000 for Calendar, and formatted as yyyyMMdd. That yields an eight-digit
	 * integer for setNowTime, e.g. year 2000, month 3, day 9 gives 20000309. A non-200 status or
	 * an I/O error only logs, and the game then gets no time.
	 */
	public static void getServerTime() {// 调取服务器的时间
		Thread ndThread = new Thread() {
			@Override
			public void run() {
				HttpGet request = new HttpGet(
						"http://app.kefu-server.example:9448/getMillisecond.php");
				try {
					HttpResponse httpResponse = new DefaultHttpClient()
							.execute(request);
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String result = EntityUtils.toString(httpResponse
								.getEntity());
						Log.e("result", result);
						Long timeLong = Long.parseLong(result);
						Calendar c = Calendar.getInstance();
						c.setTimeInMillis(timeLong * 1000);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
						String data = sdf.format(c.getTime());
						Log.e("data", data);
						setNowTime(Integer.parseInt(data));
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		ndThread.start();
	}

	public static void showGamemall() {
		Log.i("ysj", "showGamemall");
		Message msg = new Message();
		msg.what = 0;
		iapHandler.sendMessage(msg);
	}

	/**
	 * Starts an activity by action name; when nothing can handle it, startActivity throws and the
	 * catch shows an install hint instead.
	 */
	public static void openGamemall() {
		try {
			Intent intent = new Intent();
			intent.setAction("gn.com.android.gamehall.action.HOME");
			intent.putExtra("from", "");
			intent.putExtra("source", "");
			intent.putExtra("packageName", "");
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e("cyTest", "open gamehall error");
			Toast.makeText(context, "请安装游戏大厅", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Methods declared native from here on have their bodies supplied through JNI by the game
	 * library. Java calls them to pass state and results into the game.
	 */
	public static native void resumeGame();

	public static native void pauseGame();

	public static native void orderFree(int packageType, int physicalId, int isAirForce, int freeNumber);

	public static native void orderFaild();

	public static native void orderSuccess();

	public static native void sendDuihuanPackage(int packageType, int num);

	public static native void setPopMonthGift(int gift);

	public static native void setShowAtivity(int isShown);

	public static native void setIsSound(int sound);

	public static native void setFeedbackStatus(int status);

	public static native void setShowWeixinShop(int status);// 显示充值的微信标签的，0不显示，1显示

	public static native void setActiveDate(int zhouqi, int dianshu);// 告诉游戏程序什么时候开始和第一天是多少

	public static native void setBtnBilling(int first_bool);

	public static native void setBtnTouch(int second_bool);// 设置Dialog后的再次领取按键的状态

	public static native void setDuihuanPackageStatus(int isShow);// 此函数用于告诉游戏是否进入了的时候要显示激活码界面

	public static native void setBtnblurry(int gary);

	public static native void setDuihuanPackage(int isShow);

	public static native void setIPInfo(int isShow);

	public static native void setQuitPackage(int isShow);

	public static native void setZPActiveExChange(int activeId);

	public static native void setZPActiveGetAwardStatus(int status);

	public static native void setZPActiveProbability(String probability);

	public static native void setZDActiveProbability(String probability);

	public static native void setSJActiveProbability(String probability);

	public static native void setDJActiveProbability(String probability);

	public static native void setDJRank(int rank);

	public static native void setNowTime(int nowtime);

	public static native void setMailbox(String mailbox);

	public static native void setAuditDropHeart(int status);

	public static native void setAuditPackageA(int status);

	public static native void setAuditPackageB(int status);

	public static native void setAuditPackageC(int status);

	public static native void setAuditPackageD(int status);

	public static native void setAuditPackageE(int status);

	public static native void setAuditFreePackage(int status);

	public static native void setAuditVer(int status);

	public static native void setABCDTexts(String texts);
	
	public static native void setShowFinger(int status);
	
	public static native void setShowCDkey(int status);
	
	public static native void setNewbieBoxId(int status);
	
	public static native void setShowMayDayActivities(int status);
	
	public static native void setEabledPropRank(int status);
	
	public static native void setSdkPay(int status);
	
	public static native void setShowMonthGift(int status);
	
	public static native void showKefu(int status);	
	
	/**
	 * Reports a cancellation to the game the same way as a failure, through orderFaild; neither
	 * argument is read.
	 */
	public static void packageCancelledPay(int packageType, int physicalId) {

		
		orderFaild();
		
	

	}

	/**
	 * Sends the channel id, version code, IMSI and IMEI as query parameters, then reads the whole
	 * response into one string with line breaks dropped. On any exception result stays empty, and
	 * the message is still sent, so setKefu always runs and falls back to its defaults.
	 */
	static Runnable kefuThread = new Runnable() {

		@Override
		public void run() {
			BufferedReader in = null;
			String result = "";
			try {
				
				 String urlNameString = "http://app.kefu-server.example:9448/complain/link.php?ChannelID="
				 + IAPUtil.getMetaValue("channelId")+"&APPVer="
				 +IAPUtil.getVersionCode()+"&IMSI="
				 +IAPUtil.getIMSI()+"&IMEI="
				 +IAPUtil.getIMEI();
				// Each request builds its own URL and connection; the reader is closed in the
				// finally block whether reading succeeded or not.
				URL realUrl = new URL(urlNameString);
				URLConnection connection = realUrl.openConnection();
				connection.connect();
				in = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				String line;
				while ((line = in.readLine()) != null) {
					result += line;
				}
			} catch (Exception e) {
				Log.e("ysj", "发送GET请求出现异常！" + e);
			} finally {
				try {
					if (in != null) {
						in.close();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("value", result);
			msg.setData(data);
			kefuHandler.sendMessage(msg);

		}
	};

	/**
	 * Created with the no-argument Handler constructor, so it delivers on the looper of the thread
	 * that first loads this class. The result travels in the Bundle under the key "value".
	 */
	static Handler kefuHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String val = data.getString("value");
			Log.i("ysj", "请求结果2为-->" + val);
			setKefu(val);

		}

	};

	/**
	 * Assigns the default contact values first, and overwrites all three only when the JSON has
	 * status 1. An empty or unparsable string throws JSONException and leaves the defaults in
	 * place. setMailbox is called in every case.
	 */
	public static void setKefu(String result) {

		PhoneNumber = "4000000000";
		QQNumber = "10000001";
		MailNumber = "10000001@kefu-mail.example";
		JSONObject json;
		try {
			json = new JSONObject(result);
			if (json.getInt("status") == 1) {
				PhoneNumber = json.getString("phone");
				QQNumber = json.getString("QQ");
				MailNumber = json.getString("email");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setMailbox(MailNumber);

	}

	/**
	 * Contact details filled by setKefu; only MailNumber is passed on to the game, through
	 * setMailbox.
	 */
	private static String PhoneNumber;
	private static String QQNumber;
	private static String MailNumber;

}
