/*
 * Robolectric shadow whose methods stand in for IAPJni's native calls, which in the real class run
 * in the game's native code: here each one only turns its name and arguments into text such as
 * "setActiveDate(3, 7)", logs it under the tag "game" and appends it to calls. Nothing else
 * happens, and no game code is reached.
 */
package org.cocos2dx.lib;

import android.util.Log;

import org.cocos2dx.cpp.IAPJni;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native game, which the engine would load: a Robolectric shadow of IAPJni's native methods,
 * registered in src/test/resources/robolectric.properties. Each call is logged and kept as text, such as
 * "setNowTime(20261218)", in calls.
 */
@Implements(IAPJni.class)
public class ShadowIAPJni {
	/**
	 * Static and never cleared by this stub, so recorded calls pile up across every test in the
	 * same JVM unless a test empties the list itself.
	 */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void call(String name, Object... args) {
		StringBuilder text = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			text.append(i > 0 ? ", " : "").append(args[i]);
		}
		String call = text.append(')').toString();
		Log.i("game", call);
		calls.add(call);
	}

	@Implementation
	protected static void isShowPayFont(int font) {
		call("isShowPayFont", font);
	}

	@Implementation
	protected static void networkError() {
		call("networkError");
	}

	@Implementation
	protected static void orderFaild() {
		call("orderFaild");
	}

	@Implementation
	protected static void orderSuccess() {
		call("orderSuccess");
	}

	@Implementation
	protected static void sendDuihuanPackage(int packageType, int num) {
		call("sendDuihuanPackage", packageType, num);
	}

	@Implementation
	protected static void setPopMonthGift(int gift) {
		call("setPopMonthGift", gift);
	}

	@Implementation
	protected static void setShowAtivity(int isShown) {
		call("setShowAtivity", isShown);
	}

	@Implementation
	protected static void setIsSound(int sound) {
		call("setIsSound", sound);
	}

	@Implementation
	protected static void setFeedbackStatus(int status) {
		call("setFeedbackStatus", status);
	}

	@Implementation
	protected static void setActiveDate(int zhouqi, int dianshu) {
		call("setActiveDate", zhouqi, dianshu);
	}

	@Implementation
	protected static void setBtnBilling(int first_bool) {
		call("setBtnBilling", first_bool);
	}

	@Implementation
	protected static void setBtnTouch(int second_bool) {
		call("setBtnTouch", second_bool);
	}

	@Implementation
	protected static void setBtnblurry(int gary) {
		call("setBtnblurry", gary);
	}

	@Implementation
	protected static void setDuihuanPackage(int isShow) {
		call("setDuihuanPackage", isShow);
	}

	@Implementation
	protected static void setIPInfo(int isShow) {
		call("setIPInfo", isShow);
	}

	@Implementation
	protected static void setQuitPackage(int isShow) {
		call("setQuitPackage", isShow);
	}

	@Implementation
	protected static void setZPActiveExChange(int activeId) {
		call("setZPActiveExChange", activeId);
	}

	@Implementation
	protected static void setZPActiveGetAwardStatus(int status) {
		call("setZPActiveGetAwardStatus", status);
	}

	@Implementation
	protected static void setZPActiveProbability(String probability) {
		call("setZPActiveProbability", probability);
	}

	@Implementation
	protected static void setZDActiveProbability(String probability) {
		call("setZDActiveProbability", probability);
	}

	@Implementation
	protected static void setSJActiveProbability(String probability) {
		call("setSJActiveProbability", probability);
	}

	@Implementation
	protected static void setDJActiveProbability(String probability) {
		call("setDJActiveProbability", probability);
	}

	@Implementation
	protected static void setDJRank(int rank) {
		call("setDJRank", rank);
	}

	@Implementation
	protected static void setNowTime(int nowtime) {
		call("setNowTime", nowtime);
	}

	@Implementation
	protected static void setMailbox(String mailbox) {
		call("setMailbox", mailbox);
	}

	@Implementation
	protected static void setAuditDropHeart(int status) {
		call("setAuditDropHeart", status);
	}

	@Implementation
	protected static void setAuditPackageA(int status) {
		call("setAuditPackageA", status);
	}

	@Implementation
	protected static void setAuditPackageB(int status) {
		call("setAuditPackageB", status);
	}

	@Implementation
	protected static void setAuditPackageC(int status) {
		call("setAuditPackageC", status);
	}

	@Implementation
	protected static void setAuditPackageD(int status) {
		call("setAuditPackageD", status);
	}

	@Implementation
	protected static void setAuditPackageE(int status) {
		call("setAuditPackageE", status);
	}

	@Implementation
	protected static void setAuditFreePackage(int status) {
		call("setAuditFreePackage", status);
	}

	@Implementation
	protected static void setAuditVer(int status) {
		call("setAuditVer", status);
	}

	@Implementation
	protected static void setABCDTexts(String texts) {
		call("setABCDTexts", texts);
	}

	@Implementation
	protected static void setShowFinger(int status) {
		call("setShowFinger", status);
	}

	@Implementation
	protected static void setShowCDkey(int status) {
		call("setShowCDkey", status);
	}

	@Implementation
	protected static void setNewbieBoxId(int status) {
		call("setNewbieBoxId", status);
	}

	@Implementation
	protected static void setShowMayDayActivities(int status) {
		call("setShowMayDayActivities", status);
	}

	@Implementation
	protected static void setEabledPropRank(int status) {
		call("setEabledPropRank", status);
	}

	@Implementation
	protected static void setSdkPay(int status) {
		call("setSdkPay", status);
	}

	@Implementation
	protected static void setShowMonthGift(int status) {
		call("setShowMonthGift", status);
	}

	@Implementation
	protected static void showKefu(int status) {
		call("showKefu", status);
	}
}
