/*
 * Application subclass that sets up the SDKs when the process starts. attachBaseContext hands the
 * application to IQIYI_SDK. onCreate stores a formatted parameter in abc, publishes instance for
 * PayClass's onCreateAfter call, then starts GuGameApplication and otherClass. super.onCreate runs
 * only when getProvidersType returns 2.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.content.Context;

import com.gugame.gusdk.GuGameApplication;
import com.gugame.gusdk.ParamTool;
import com.gugame.gusdk.PhoneUtils;
import com.gugame.othersdk.IQIYI_SDK;
import com.gugame.othersdk.otherClass;

public class StartApplication extends Application {

	public static String abc;
	public static StartApplication instance;
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		IQIYI_SDK.getInstance().attachBaseContext(this);
	}
	@Override
	public void onCreate() {
		abc = ParamTool.numFormat(StartApplication.this); 
		if(PhoneUtils.getProvidersType(this)==2){
			super.onCreate();
		}
		instance=this;
		//第一个参数为申请的appid，第二个参数为序列号
		GuGameApplication.initApp(this, "YOUR_APP_ID", "YOUR_APP_KEY");
		otherClass.getInstance().init(this);
		GuGameApplication.isDebug(false);//是否输出log日志
	}


	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Empty; called from PayClass's setBuyinfoCallback.
	 */
	public void onCreateAfter() {

	};

}
