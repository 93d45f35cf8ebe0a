/*
 * Drives IAPJni, PayClass and PayClass's SDK callbacks against the billing stubs, which fail every
 * payment unless the test sets GuGame.paid. Each test checks the pay code logged under the GuGame
 * tag, the latest toast and the ordered calls the game receives.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.Shiming;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class PaymentTest extends GameHarness {

	/**
	 * JUnit runs this after GameHarness.startGame, so the calls made during start-up don't count
	 * toward these lists.
	 */
	@Before
	public void clearCalls() {
		calls.clear();
	}

	/**
	 * The stub logs "pay <code>: paid" or "pay <code>: unpaid"; this throws
	 * IndexOutOfBoundsException if nothing has been paid yet.
	 */
	private static String lastPay() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GuGame");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void orderShopIsUnpaidUntilATestSetsItPaid() {
		// In these two cases the expected pay code equals orderShop's third argument: 1, then 6.
		IAPJni.orderShop(0, 1, 1, 1, 0);
		assertEquals("pay 1: unpaid", lastPay());
		GuGame.paid = true;
		IAPJni.orderShop(0, 2, 6, 1, 0);
		assertEquals("pay 6: paid", lastPay());
		assertEquals(Arrays.asList("orderFaild()", "orderSuccess()"), calls);
	}

	@Test
	public void codesOf100AndUpPayWithoutTheHundredAndItem17PaysNothing() {
		// Neither pay("117") nor orderShop(0, 6, 1, 1, 0) is expected to reach the game, while 105
		// is expected to pay code 5, with 100 taken off.
		PayClass.getInstance().pay("117");
		IAPJni.orderShop(0, 6, 1, 1, 0);
		assertTrue(calls.isEmpty());
		PayClass.getInstance().pay("105");
		assertEquals("pay 5: unpaid", lastPay());
		assertEquals(Arrays.asList("orderFaild()"), calls);
	}

	@Test
	public void channelPathPaysThroughOtherClass() {
		// The channel path is expected to show its own toast, report orderFaild or orderSuccess,
		// and leave PayClass.isSuccess true after a success.
		PayClass.otherSDKCallback.pay("5", "20");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		GuGame.paid = true;
		PayClass.otherSDKCallback.pay("5", "20");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("orderFaild()", "orderSuccess()"), calls);
		assertTrue(PayClass.isSuccess);
	}

	@Test
	public void monthCardCancelAndIapResultsReachTheGame() {
		// payMoney is expected to pay code 1004; packageCancelledPay is expected to count as a
		// failure, so three orderFaild calls come before the success.
		PayClass.getInstance().payMoney();
		assertEquals("pay 1004: unpaid", lastPay());
		IAPJni.packageCancelledPay(1, 1);
		IAPJni.orderFailedByIAP();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		IAPJni.orderSuccessByIAP();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("orderFaild()", "orderFaild()", "orderFaild()", "orderSuccess()"), calls);
	}

	@Test
	public void setdropAndSetMianFeiTurnOnThePackagesTheyName() {
		// Each setdrop call is expected to send the same seven calls in this order; in these two
		// cases package C and the quit package follow the third argument, and the other packages
		// follow the first two.
		PayClass.setBuyinfoCallback.setdrop(1, 1, 1);
		assertEquals(Arrays.asList("setAuditPackageA(1)", "setQuitPackage(3)", "setAuditPackageB(1)",
				"setAuditDropHeart(1)", "setAuditPackageC(1)", "setAuditPackageD(1)", "setAuditPackageE(1)"), calls);
		calls.clear();
		PayClass.setBuyinfoCallback.setdrop(0, 0, 2);
		assertEquals(Arrays.asList("setAuditPackageA(0)", "setQuitPackage(2)", "setAuditPackageB(0)",
				"setAuditDropHeart(0)", "setAuditPackageC(1)", "setAuditPackageD(0)", "setAuditPackageE(0)"), calls);
		calls.clear();
		// With phoneType 2, package D is expected to stay 0; index 5 is the sixth call,
		// setAuditPackageD.
		PayClass.phoneType = 2;
		PayClass.setBuyinfoCallback.setdrop(0, 0, 1);
		assertEquals("setAuditPackageD(0)", calls.get(5));
		calls.clear();
		PayClass.setBuyinfoCallback.setMianFei(1);
		assertEquals(Arrays.asList("setAuditFreePackage(1)"), calls);
	}

	@Test
	public void setKongSetsVersionAndButtonsAndShowsShimingOnce() {
		// With isShiming false, the first setKong is expected to show the real-name dialog;
		// assertSame checks that the second setKong shows no new one.
		PayClass.isShiming = false;
		PayClass.setBuyinfoCallback.setKong(4, 4, 1, 0);
		assertEquals(Arrays.asList("showKefu(0)", "setAuditVer(3)", "setBtnTouch(1)", "isShowPayFont(1)",
				"setBtnblurry(0)", "setBtnBilling(0)"), calls);
		AlertDialog shiming = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shiming.isShowing() && Shiming.isToNext);
		calls.clear();
		PayClass.setBuyinfoCallback.setKong(3, 1, 2, 0);
		assertEquals(Arrays.asList("showKefu(1)", "setAuditVer(2)", "setBtnTouch(0)", "isShowPayFont(1)",
				"setBtnblurry(1)", "setBtnBilling(1)"), calls);
		assertSame(shiming, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(Shiming.isToNext);
	}
}
