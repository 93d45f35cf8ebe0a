/*
 * Engine activity that passes each lifecycle step to IAPJni after the superclass step; onCreate
 * gives IAPJni the activity and a channel name before calling init.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.gugame.gusdk.PhoneUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IAPJni.setParam(this, this, PhoneUtils.getChannelName(this, "UMENG_CHANNEL"));
		IAPJni.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		IAPJni.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		IAPJni.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		IAPJni.onDestroy(this);
	}
}
