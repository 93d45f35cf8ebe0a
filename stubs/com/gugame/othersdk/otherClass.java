package com.gugame.othersdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.gugame.gusdk.GuGame;

/**
 * Stand-in for the channel SDK, which can't be had here: plain, with the members the game calls. It has no
 * pending orders to report, and pays as GuGame does: unpaid unless a test's own call has set GuGame.paid.
 */
public class otherClass {
	private static otherClass instance;
	public boolean resumed;

	public static otherClass getInstance() {
		if (instance == null) {
			instance = new otherClass();
		}
		return instance;
	}

	public void init(Context context) {
	}

	public void init(Context context, Activity activity, GuGameOtherInitCallback callback) {
	}

	public void pay(String code, String arg, GuGameOtherCallback callback) {
		Log.i("otherClass", "pay " + code + (GuGame.paid ? ": paid" : ": unpaid"));
		if (GuGame.paid) {
			callback.paySusses();
		} else {
			callback.payFaild("支付失败");
		}
	}

	public void otherExit(GuGameOtherExitCallback callback) {
		callback.GuGameExit();
	}

	public void onResume() {
		resumed = true;
	}

	public void onPuase() {
		resumed = false;
	}

	public void onDestroy() {
	}
}
