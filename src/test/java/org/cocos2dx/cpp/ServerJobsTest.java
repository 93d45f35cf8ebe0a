/*
 * Runs the server jobs against the in-process KefuServer: each test calls an IAPJni entry point,
 * waits with settle(0) for the HttpSend thread and the main looper, then checks the game calls,
 * toasts or recorded requests.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import example.kefuserver.KefuServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class ServerJobsTest extends GameHarness {

	@Test
	public void customerServiceLinkSetsTheMailbox() {
		assertTrue(calls.contains("setMailbox(service@kefu-mail.example)"));
		calls.clear();
		// A reply with no email and a body that is not JSON are both expected to give the same
		// fallback mailbox.
		IAPJni.setKefu("{\"status\":0}");
		IAPJni.setKefu("<html>");
		assertEquals(Arrays.asList("setMailbox(10000001@kefu-mail.example)", "setMailbox(10000001@kefu-mail.example)"),
				calls);
	}

	@Test
	public void serverTimeIsToday() {
		IAPJni.getServerTime();
		settle(0);
		assertTrue(calls.contains("setNowTime(" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ")"));
	}

	@Test
	public void probabilitiesNeedAnImsi() {
		// With no subscriber id set, getProbability is expected to produce no game call.
		calls.clear();
		IAPJni.getProbability();
		settle(0);
		assertTrue(calls.isEmpty());
		telephony().setSubscriberId("460001111111111");
		IAPJni.getProbability();
		settle(0);
		assertTrue(calls.containsAll(Arrays.asList("setZPActiveProbability(10,20,30,40)",
				"setZDActiveProbability(25,25,25,25)", "setSJActiveProbability(40,30,20,10)",
				"setDJActiveProbability(5,15,30,50)")));
	}

	@Test
	public void rankAwardAndExchange() {
		// Two IMSIs submit 30 and 10, and getDJRank runs under the second, so the server counts
		// one higher count (30 > 10) and answers rank 2.
		telephony().setSubscriberId("460002222222222");
		IAPJni.sumbitPropCnt(30);
		settle(0);
		telephony().setSubscriberId("460003333333333");
		IAPJni.sumbitPropCnt(10);
		settle(0);
		IAPJni.getDJRank();
		IAPJni.zpGetAward(1, 2);
		// An empty name makes the server answer status 0 with its msg, which is expected as a
		// toast; the retry with a name ends in setZPActiveExChange(3).
		IAPJni.zpExchange(3, 4, "13800000000", "", "Road 1");
		settle(0);
		assertTrue(calls.containsAll(Arrays.asList("setEabledPropRank(1)", "setDJRank(2)",
				"setZPActiveGetAwardStatus(1)")));
		assertEquals("请填写完整的领奖信息", ShadowToast.getTextOfLatestToast());
		IAPJni.zpExchange(3, 4, "13800000000", "张 三", "Road 1");
		settle(0);
		assertEquals("setZPActiveExChange(3)", calls.get(calls.size() - 1));
	}

	private void enterAwardCode(String code) {
		// clickCDkey is expected to bring up the award-code dialog, whose view is the EditText;
		// the positive button then sends the code.
		IAPJni.clickCDkey();
		settle(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(0);
	}

	@Test
	public void awardCodeSendsThePackageOrTheServersMessage() {
		calls.clear();
		enterAwardCode("GIFT2026");
		assertEquals(Arrays.asList("sendDuihuanPackage(2, 5)"), calls);
		enterAwardCode("NOPE");
		assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
		// With the network cut, this entry is expected to toast the network error and add no call,
		// so only the first package remains.
		cutNetwork();
		enterAwardCode("GIFT2026");
		assertEquals("网络无法连接！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, calls.size());
	}

	@Test
	public void feedbackIsTakenOnlyWithContent() {
		calls.clear();
		IAPJni.clickFeedback("13800000000", "");
		settle(0);
		assertEquals(Arrays.asList("setFeedbackStatus(0)"), calls);
		assertNull(ShadowToast.getTextOfLatestToast());
		IAPJni.clickFeedback("13800000000", "hello");
		settle(0);
		assertEquals("setFeedbackStatus(1)", calls.get(1));
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shopStatReachesTheServer() {
		IAPJni.Stat(1, 1, 2, 1);
		settle(0);
		// Stat's four ints are expected to be joined with commas into data, followed by the IMSI
		// and cid parameters that HttpSend appends after "&".
		assertTrue(KefuServer.requests.get(KefuServer.requests.size() - 1).startsWith("/stat.php?data=1,1,2,1&"));
	}
}
