/*
 * Runs each server job (activity odds, rank, prop count, award, prize exchange, award code,
 * feedback) as one GET through IAPJni's HttpSend, parses the body as JSON and passes the fields it
 * needs to IAPJni. All jobs share request: a failed GET becomes message 40001 on IAPJni's handler,
 * and a body that is not JSON, or that lacks a field read before the first IAPJni call, is only
 * logged, so the game hears nothing. Every reply runs on HttpSend's worker thread, not the UI
 * thread.
 */
package org.cocos2dx.cpp;

import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activities, the award code and the feedback: one request each to the game's server, whose JSON reply
 * carries "status" (1 = taken).
 */
public class ZPActivity {

	/**
	 * Reads the fields of one reply; any JSONException it throws is caught and logged by request.
	 */
	interface Reply {
		void onReply(JSONObject json) throws JSONException;
	}

	private void request(String request, final Reply reply) {
		IAPJni.getHttp().send(request, new HttpSend.Callback() {
			@Override
			public void onResult(String result) {
				// A null result means HttpSend caught an IOException, so no JSON is parsed and the
				// network-error message is posted instead.
				if (result == null) {
					IAPJni.getIAPHandler().sendEmptyMessage(40001);
					return;
				}
				try {
					reply.onReply(new JSONObject(result));
				} catch (JSONException e) {
					Log.e("ysj", "zp:" + e);
				}
			}
		});
	}

	private void getActivityStatus(final String type) {
		request("activity.php?type=" + type, new Reply() {
			@Override
			public void onReply(JSONObject json) throws JSONException {
				String probability = json.getString("probability");
				// Any type other than ZP, ZD or SJ falls through to the DJ setter.
				if (type.equals("ZP")) {
					IAPJni.setZPActiveProbability(probability);
				} else if (type.equals("ZD")) {
					IAPJni.setZDActiveProbability(probability);
				} else if (type.equals("SJ")) {
					IAPJni.setSJActiveProbability(probability);
				} else {
					IAPJni.setDJActiveProbability(probability);
				}
			}
		});
	}

	public void getZPActivityStatus() {
		getActivityStatus("ZP");
	}

	public void getZDActivityStatus() {
		getActivityStatus("ZD");
	}

	public void getSJActivityStatus() {
		getActivityStatus("SJ");
	}

	public void getDJActivityStatus() {
		getActivityStatus("DJ");
	}

	public void getRank() {
		request("rank.php", new Reply() {
			@Override
			public void onReply(JSONObject json) throws JSONException {
				IAPJni.setDJRank(json.getInt("rank"));
			}
		});
	}

	public void setPropCnt(int propCnt) {
		request("propcnt.php?cnt=" + propCnt, new Reply() {
			@Override
			public void onReply(JSONObject json) throws JSONException {
				IAPJni.setEabledPropRank(json.getInt("status"));
			}
		});
	}

	public void getAward(int activeIndex, int awardIndex) {
		request("award.php?active=" + activeIndex + "&award=" + awardIndex, new Reply() {
			@Override
			public void onReply(JSONObject json) throws JSONException {
				IAPJni.setZPActiveGetAwardStatus(json.getInt("status"));
			}
		});
	}

	/**
	 * The free-text fields are URI-encoded so that spaces and Chinese text survive in the query;
	 * the int fields need no encoding.
	 */
	public void exchange(final int activityType, int awardId, String phoneNum, String userName, String address) {
		request("exchange.php?type=" + activityType + "&award=" + awardId + "&phone=" + Uri.encode(phoneNum)
				+ "&name=" + Uri.encode(userName) + "&address=" + Uri.encode(address), new Reply() {
			@Override
			public void onReply(JSONObject json) throws JSONException {
				// Status 1 passes activityType back to the game; any other status shows the
				// server's msg, and a reply with no msg throws and is only logged.
				if (json.getInt("status") == 1) {
					IAPJni.setZPActiveExChange(activityType);
				} else {
					IAPJni.showToast(json.getString("msg"));
				}
			}
		});
	}

	public void getCode(String code) {
		request("code.php?code=" + Uri.encode(code), new Reply() {
			@Override
			public void onReply(JSONObject json) throws JSONException {
				if (json.getInt("status") == 1) {
					IAPJni.sendDuihuanPackage(json.getInt("type"), json.getInt("num"));
				} else {
					IAPJni.showToast(json.getString("msg"));
				}
			}
		});
	}

	public void Feedback(String mobile, String content) {
		request("feedback.php?mobile=" + Uri.encode(mobile) + "&content=" + Uri.encode(content), new Reply() {
			@Override
			public void onReply(JSONObject json) throws JSONException {
				int status = json.getInt("status");
				IAPJni.setFeedbackStatus(status);
				if (status == 1) {
					// Only the hint is moved to the UI thread; setFeedbackStatus has already run
					// on the worker thread.
					IAPJni.getAppActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							IAPJni.showSunmitHint();
						}
					});
				}
			}
		});
	}
}
