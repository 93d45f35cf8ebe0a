/*
 * Dispatches the game's numbered requests on the looper it is built with: each msg.what value
 * picks one IAPJni action, the stat upload or the award-code dialog, and values without a case are
 * dropped.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;

public class IAPHandler extends Handler {

	private AppActivity activity;

	public IAPHandler(AppActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			IAPJni.openGamemall();
			break;
		case 11000:
			// The reply to the stat upload is only logged, and a failed request shows up in the
			// log as null.
			IAPJni.getHttp().send("stat.php?data=" + msg.obj, new HttpSend.Callback() {
				@Override
				public void onResult(String result) {
					Log.i("ysj", "stat:" + result);
				}
			});
			break;
		case 11001:
			// The entered text reaches checkAwardCode only through the positive button; cancelling
			// sends nothing.
			final EditText input = new EditText(activity);
			new AlertDialog.Builder(activity).setTitle("请输入兑换码").setView(input)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							IAPJni.checkAwardCode(input.getText().toString());
						}
					}).setNegativeButton("取消", null).show();
			break;
		case 40001:
			IAPJni.showNetworkError();
			break;
		case 50001:
			IAPJni.openQQ();
			break;
		case 50002:
			IAPJni.callTel();
			break;
		}
	}
}
