package com.gugame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for the GuGame billing SDK, which can't be had here: plain, with the members the game calls.
 * Every payment answers unpaid (payFaild) unless a test's own call has set paid.
 */
public class GuGame {
	private static final String TAG = "GuGame";
	private static GuGame instance;
	public static int j1;
	/** Set only by a test's own call. */
	public static boolean paid = false;
	public int c1;
	public boolean resumed;
	private Activity activity;

	public static GuGame getInstance() {
		if (instance == null) {
			instance = new GuGame();
		}
		return instance;
	}

	/** Hands the game the default audit switches, all off, then lets it finish its start. */
	public void init(Activity activity, Context context, boolean landscape, boolean debug, BuyInfoCallback callback) {
		this.activity = activity;
		callback.setdrop(0, 0, 0);
		callback.setKong(0, 0, 0, 0);
		callback.setMianFei(0);
		callback.onCreateAfter();
	}

	public void pay(String code, boolean ui, GuGameCallback callback, OtherSDKCallback otherCallback) {
		pay(code, callback, otherCallback);
	}

	public void pay(String code, GuGameCallback callback, OtherSDKCallback otherCallback) {
		Log.i(TAG, "pay " + code + (paid ? ": paid" : ": unpaid"));
		if (paid) {
			callback.paySusses();
		} else {
			callback.payFaild();
		}
	}

	public void leYouBaoYue(int code, GuGameCallback callback) {
		pay(String.valueOf(code), callback, null);
	}

	public void otherTj(int code) {
		Log.i(TAG, "otherTj " + code);
	}

	public void showToast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	public void otherExit(OtherSDKCallback callback) {
		callback.orherExit();
	}

	public void GuGameExit() {
		activity.finish();
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}
}
