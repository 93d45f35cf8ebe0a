/*
 * Tests what a launch tells the game and when it does so, and how lifecycle, quit and toast calls
 * reach the SDK stubs and the screen; most tests use the activity that GameHarness has already
 * started and settled.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.gugame.gusdk.GuGame;
import com.gugame.othersdk.otherClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class StartTest extends GameHarness {

	@Test
	public void startSendsTheStartFlagsThenTheAuditFlagsAfterTwoAndAHalfSeconds() {
		assertTrue(calls.containsAll(Arrays.asList("setShowAtivity(0)", "setActiveDate(10, 1)",
				"setDuihuanPackage(2)", "setABCDTexts(A,B,C,D)", "setShowCDkey(0)", "setSdkPay(1)",
				"setMailbox(service@kefu-mail.example)", "setAuditPackageA(0)", "setAuditVer(1)",
				"setAuditFreePackage(0)")));
		assertFalse(calls.contains("networkError()"));

		calls.clear();
		// A second activity gives a fresh start to time the delayed flags against: absent after
		// 2400 ms of looper time, present after 2500 ms.
		Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertFalse(calls.contains("setAuditPackageA(0)"));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(calls.contains("setAuditPackageA(0)"));
		// Lets the second start's threads finish, so calls is quiet before the next test.
		settle(0);
	}

	@Test
	public void abcdTextsComeFromTheApplicationsFourLetters() {
		calls.clear();
		StartApplication.abc = "WXYZ";
		IAPJni.setNumFormat(activity);
		// A text that is not four letters is expected to send nothing, so only the WXYZ call
		// appears.
		StartApplication.abc = "XY";
		IAPJni.setNumFormat(activity);
		assertEquals(Arrays.asList("setABCDTexts(W,X,Y,Z)"), calls);
	}

	@Test
	public void pauseAndResumeReachBothSdks() {
		controller.pause();
		assertFalse(GuGame.getInstance().resumed || otherClass.getInstance().resumed);
		controller.resume();
		assertTrue(GuGame.getInstance().resumed && otherClass.getInstance().resumed);
	}

	@Test
	public void withoutNetworkTheStartTellsTheGame() {
		// Cutting the network before a new start is expected to give networkError(), which the
		// first start, with network, did not send.
		cutNetwork();
		calls.clear();
		Robolectric.buildActivity(AppActivity.class).setup();
		settle(0);
		assertTrue(calls.contains("networkError()"));
	}

	@Test
	public void quitFinishesTheActivity() {
		IAPJni.showQuitDialog();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameHallStartsItsIntent() {
		IAPJni.showGamemall();
		settle(0);
		assertEquals("gn.com.android.gamehall.action.HOME", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void toastsAndNetworkError() {
		IAPJni.showToast("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		IAPJni.showNetworkError();
		assertEquals("网络无法连接！", ShadowToast.getTextOfLatestToast());
		IAPJni.showSunmitHint();
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		calls.clear();
		// networkError1 is expected both to send networkError() to the game and to clear
		// IAPJni.isNetwork.
		IAPJni.networkError1();
		assertEquals(Arrays.asList("networkError()"), calls);
		assertFalse(IAPJni.isNetwork);
	}
}
