/*
 * Connects game purchases to the GuGame and otherClass SDKs. init stores the activity and context
 * in static fields, registers setBuyinfoCallback with GuGame, and registers an init callback with
 * otherClass. pay hands item IDs to GuGame together with gameCallback and otherSDKCallback; when
 * otherSDKCallback.pay is invoked, it reissues the purchase through otherClass with
 * guGameOtherCallback. Both result callbacks report to native code through IAPJni.orderSuccess or
 * orderFaild. init must run before pay, exit or any callback, since they all dereference
 * mActivity, and the lifecycle methods forward to the SDKs.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.gugame.gusdk.BuyInfoCallback;
import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.GuGameCallback;
import com.gugame.gusdk.OtherSDKCallback;
import com.gugame.gusdk.PhoneUtils;
import com.gugame.gusdk.Shiming;
import com.gugame.othersdk.GuGameOtherCallback;
import com.gugame.othersdk.GuGameOtherExitCallback;
import com.gugame.othersdk.GuGameOtherInitCallback;
import com.gugame.othersdk.otherClass;

import java.util.HashMap;
import java.util.Map;

public class PayClass {
	public static PayClass	instance	= null;
	public static Activity	mActivity;
	public static Context	mContext;
	public static String	SIM_ID;
	/**
	 * Set only by guGameOtherCallback on success and never reset in this class.
	 */
	public static boolean	isSuccess		= false;
	public static boolean	isshow			= false;
	public static int		ShiMing			= 0;
	public static boolean	isShowChaAd		= false;
	/**
	 * Guards the Shiming dialog so setKong opens it at most once per process.
	 */
	public static boolean	isShiming		= false;
	/**
	 * Set in init from TelephoneUtils; a value of 2 forces AuditPackageD to 0 in setdrop.
	 */
	public static int		phoneType;



	/**
	 * Maps item labels to numbers. The only lookup here is in payQuery, where a label mapped to 1
	 * suppresses the reissue toast.
	 */
	public static Map<String, Integer> maps = new HashMap<String, Integer>() {
		{
			put("雷伊馈赠", 1);
			put("限时礼包", 2);
			put("战神无敌护盾", 3);
			put("赛尔豆小宝箱", 4);
			put("赛尔豆补给包", 5);
			put("钻石小宝箱", 6);
			put("钻石补给包", 7);
			put("立即复活", 8);
			put("一键20级", 9);
			put("王者荣耀包", 10);
			put("战神无敌包", 11);
			put("限时大宝箱", 12);
			put("雷伊大礼盒", 13);
			put("缪斯精英包", 14);
			put("泰坦大宝盒", 15);
			put("英勇布莱克", 16);
			put("包月礼包", 17);
		}
	};

	/**
	 * pay forwards code and arg1 unchanged to otherClass on the UI thread. orherExit chains to
	 * gameExitCallback, which ends in GuGame.GuGameExit.
	 */
	public static OtherSDKCallback otherSDKCallback = new OtherSDKCallback(){
		@Override
		public void pay(final String code, final String arg1) {
			Log.i("jill", "arg0="+code+"/"+arg1);
			mActivity.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					otherClass.getInstance().pay(code, arg1, guGameOtherCallback);
					Log.i("tedu", "OtherpayClass.pay");
				}
			});
		}
		
		@Override
		public void orherExit() {
			otherClass.getInstance().otherExit(gameExitCallback);
		}
	}
	;
	public static 	GuGameOtherExitCallback gameExitCallback = new GuGameOtherExitCallback(){

		@Override
		public void GuGameExit() {
			GuGame.getInstance().GuGameExit();
			
		}

	};

	/**
	 * Cancellation is reported to native code as a failure, the same as a failed payment.
	 */
	public static GuGameCallback	gameCallback		= new GuGameCallback() {
															@Override
															public void paySusses() {
																IAPJni.orderSuccess();
																Log.i("tedu",
																		"PaymentCtl.success()");
															}

															@Override
															public void payFaild() {
																IAPJni.orderFaild();
															}

															@Override
															public void payCancal() {
																IAPJni.orderFaild();
															}
														};

	/**
	 * Besides notifying native code, each outcome sends a distinct otherTj value (20 success, 30
	 * failure, 40 cancel) and shows a toast.
	 */
	public static GuGameOtherCallback guGameOtherCallback = new GuGameOtherCallback(){
		@Override
		public void paySusses() {
			IAPJni.orderSuccess();
			Log.i("tedu","GuGameOtherCallback.paySusses");
			GuGame.getInstance().otherTj(20);
			GuGame.getInstance().showToast("支付成功");
			isSuccess = true;
		}

		@Override
		public void payFaild(String exception) {
			IAPJni.orderFaild();
			Log.i("tedu","GuGameOtherCallback.payFaild");
			GuGame.getInstance().otherTj(30);
			GuGame.getInstance().showToast(exception);
		}

		@Override
		public void payCancal() {
			IAPJni.orderFaild();
			Log.i("tedu","GuGameOtherCallback.payFaild");
			GuGame.getInstance().otherTj(40);
			GuGame.getInstance().showToast("取消支付");
		}
	};

	// 屏蔽接口
	public static BuyInfoCallback	setBuyinfoCallback	= new BuyInfoCallback() {

															@Override
															public void setdrop(int d1, int d2, int d3) {
																// The log concatenates the values as strings, so
																// d1=1, d2=0, d3=2 prints "102", not their sum.
																Log.e("tedu", "PayClass.d1+d2+d3=" + d1 + d2 + d3);
																// d1 of 0 gives AuditPackageA 0 with QuitPackage 2;
																// any other value gives 1 with 3.
																if (d1 == 0) {
																	IAPJni.setAuditPackageA(0);
																	IAPJni.setQuitPackage(2);
																} else {
																	IAPJni.setAuditPackageA(1);
																	IAPJni.setQuitPackage(3);
																}
																if (d2 == 0) {
																	IAPJni.setAuditPackageB(0);

																} else {
																	IAPJni.setAuditPackageB(1);
																}
																// From d3: 0 sets DropHeart, C, D and E all to 0; 1
																// sets all four to 1 (D stays 0 if phoneType is 2);
																// 2 sets only C; 3 sets DropHeart, C and E but not
																// D.
																if (d3 == 1 || d3 == 3) {
																	IAPJni.setAuditDropHeart(1);
																} else {
																	IAPJni.setAuditDropHeart(0);
																}

																if (d3 == 0) {
																	IAPJni.setAuditPackageC(0);
																} else {
																	IAPJni.setAuditPackageC(1);
																}
																if ((d3 == 0 || d3 == 2 || d3 == 3) || phoneType == 2) {
																	IAPJni.setAuditPackageD(0);

																} else {
																	IAPJni.setAuditPackageD(1);
																}
																if (d3 == 1 || d3 == 3) {
																	IAPJni.setAuditPackageE(1);
																} else {
																	IAPJni.setAuditPackageE(0);
																}
																
																if(GuGame.getInstance().c1 == 1 || GuGame.getInstance().c1 == 3){
																}

															}

															@Override
															public void setKong(int v1, int g1, int k1,
																	int m1) {
																// Prints v1, g1 and k1 in that order, concatenated
																// as strings.
																Log.e("tedu", "PayClass.k1+g1+v1=" + v1 + g1 + k1);
																// Odd values 1, 3 and 5 show customer service; any
																// other value hides it.
																if (v1 == 1 || v1 == 3 || v1 == 5) {
																	IAPJni.showKefu(1);
																} else {
																	IAPJni.showKefu(0);
																}

																// Values 2 to 5 open the Shiming dialog once;
																// isToNext is true only for 4 and 5.
																if (v1 == 2 || v1 == 3 || v1 == 4 || v1 == 5) {
																	if(!isShiming){
																		Shiming.isToNext = v1==4||v1==5;
																		Shiming.showCustomizeDialog(mActivity, mActivity);
																		isShiming = true;
																	}

																}
																// g1 of 0 or 3 gives version 1, 1 gives 2, and 2 or
																// 4 gives 3; any other value makes no call, leaving
																// the previous setting.
																if (g1 == 0 || g1 == 3) {
																	IAPJni.setAuditVer(1);
																} else if (g1 == 1) {
																	IAPJni.setAuditVer(2);
																} else if (g1 == 2 || g1 == 4) {
																	IAPJni.setAuditVer(3);
																}

																if (g1 == 3 || g1 == 4) {
																	IAPJni.setBtnTouch(1);
																} else {
																	IAPJni.setBtnTouch(0);
																}
																// Each k1 check is independent. For example, k1=2
																// gives pay font 1, blurry 1 and billing 1, while
																// k1=0 gives 0, 1 and 0.
																if (k1 == 0) {
																	IAPJni.isShowPayFont(0);
																} else {
																	IAPJni.isShowPayFont(1);
																}

																if (k1 == 1) {
																	IAPJni.setBtnblurry(0);															
																} else {
																	IAPJni.setBtnblurry(1);
																}
															
																if (k1 == 2) {
																	IAPJni.setBtnBilling(1);																																				
																} else {
																	IAPJni.setBtnBilling(0);
																}
																
																

															}

															@Override
															public void setMianFei(int m1) {
																if (m1 == 0) {
																	IAPJni.setAuditFreePackage(0);
																} else {
																	IAPJni.setAuditFreePackage(1);
																}
															}

															@Override
															public void setOtherKong(String str1, String str2,
																	String str3) {
															}
															@Override
															public void setSound(boolean arg0) {											
															}

		
															@Override
															public void setMonth(int arg0) {
															}

															@Override
															public void setMyDlog(int arg0) {
																
															}

															@Override
															public void onCreateAfter() {
																// Forwards the SDK's post-create signal to
																// StartApplication.instance, which must already be
																// set.
																StartApplication.instance.onCreateAfter();
															}

															@Override
															public void setHappiness(int arg0, int arg1, int arg2) {
																
															}
														};

	/**
	 * Lazily creates the shared instance on the first call.
	 */
	public static PayClass getInstance() {
		if (instance == null) {
			synchronized (PayClass.class) {
				instance = new PayClass();
			}
		}
		return instance;
	}

	/**
	 * Writes the static mActivity and mContext through this, so the last init call wins for every
	 * user of the class.
	 */
	public void init(Activity mActivity, Context mContext) {
		this.mActivity = mActivity;
		this.mContext = mContext;
		phoneType = TelephoneUtils.getProvidersType(mContext);
		packageName = mContext.getPackageName();
		
		GuGame.j1 = 2;
		Log.i("jill", "channelName="+PhoneUtils.getChannelName(mActivity, "UMENG_CHANNEL"));
		GuGame.getInstance().init(mActivity, mContext, true, true,
				setBuyinfoCallback);
		
		otherClass.getInstance().init(mContext, mActivity, new GuGameOtherInitCallback() {

			@Override
			public void payQuery(final String name1, final boolean bl) {
					// Only for package names ending in "huawei", and after a 2-second delay, a
					// toast appears when bl is true and the label's map value is not 1.
					if(mActivity.getPackageName().endsWith("huawei")){
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								
								if(bl && maps.get(name1)!=1){
									Toast.makeText(mActivity, name1+"道具确认支付成功，补发道具完成", Toast.LENGTH_SHORT).show();
								}				
							}
						},2000);			
					}
			}
		});
	}

	/**
	 * name must be a decimal string. Values below 100 pay on the UI thread with the extra true
	 * flag; values of 100 or more have 100 subtracted (so "105" becomes "5") and call the
	 * two-callback overload on the caller's thread. ID "17" is skipped in both branches.
	 */
	public void pay(String name) {
		int temp = Integer.valueOf(name);
		
		if(temp<100){
			SIM_ID = name;
			if(!SIM_ID.equals("17")){
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						GuGame.getInstance().pay(SIM_ID, true, gameCallback,
								otherSDKCallback);
						Log.i("tedu","2.payClass.pay");
					}
				});
			}
		}else {
			SIM_ID = String.valueOf(temp-100);
			
			if(!SIM_ID.equals("17")){
				GuGame.getInstance().pay(SIM_ID, gameCallback,otherSDKCallback);
			}
		}
		
	}
	
	public void payMoney(){
		// Results reach native code through gameCallback, like a normal purchase.
		GuGame.getInstance().leYouBaoYue(1004, gameCallback);
	}

	public static String packageName;

	public static void Exit() {
		GuGame.getInstance().otherExit(otherSDKCallback);
		Log.i("tedu", "otherExit");
	}
	/**
	 * Runs the static Exit on the UI thread, so it can be called from any thread once mActivity is
	 * set.
	 */
	public void exit() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PayClass.Exit();
				Log.i("tedu", "Exit");
			}
		});
		
	}

	public void onResume() {
		GuGame.getInstance().onResume();
		otherClass.getInstance().onResume();
	}

	public void onPause() {
		GuGame.getInstance().onPause();
		otherClass.getInstance().onPuase();
	}

	/**
	 * Only otherClass is told about destruction; GuGame gets no call here.
	 */
	public void onDestroy() {
		otherClass.getInstance().onDestroy();
	}

}
