package org.cocos2dx.cpp;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class HttpSend {

	private static final String HOST = "http://app.kefu-server.example:9448/";

	public interface Callback {
		/** result is the reply's body, or null when the request failed. */
		void onResult(String result);
	}

	/**
	 * One GET of HOST + request, with the player's IMSI and channel appended, on a new thread.
	 */
	public void send(final String request, final Callback callback) {
		new Thread() {
			@Override
			public void run() {
				String result = null;
				try {
					URL url = new URL(HOST + request + (request.contains("?") ? "&" : "?") + "IMSI="
							+ IAPUtil.getIMSI() + "&cid=" + IAPJni.getZzxCid());
					BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
					StringBuilder body = new StringBuilder();
					for (String line; (line = in.readLine()) != null;) {
						body.append(line);
					}
					in.close();
					result = body.toString();
				} catch (IOException e) {
					Log.e("ysj", "发送GET请求出现异常！" + e);
				}
				callback.onResult(result);
			}
		}.start();
	}
}
