/*
 * Checks the IAPUtil and TelephoneUtils helpers on a started game by changing the SIM, IMSI,
 * device id and network through Robolectric shadows between assertions.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;

public class IAPUtilTest extends GameHarness {

	@Test
	public void itemTables() {
		assertEquals("雷伊馈赠", IAPUtil.getMobilePayCode(1, 1));
		assertEquals("钻石补给包", IAPUtil.getMobilePayCode(2, 7));
		// Unknown indices are expected to give an empty pay code or price, while getShopName(1,
		// 999) is still expected to give a name.
		assertEquals("", IAPUtil.getMobilePayCode(1, 999));
		assertEquals("雷伊赠礼", IAPUtil.getShopName(1, 999));
		assertEquals("", IAPUtil.getShopName(5, 1));
		assertEquals("0.01", IAPUtil.getShopPrice(1, 1));
		assertEquals("", IAPUtil.getShopPrice(2, 3));
		assertNull(IAPUtil.getTeleComPayCode(1, 1));
	}

	@Test
	public void simOperatorAndImsiGiveTheProvider() {
		String[][] operators = { { "46001", "2" }, { "46000", "1" }, { "46005", "3" }, { "31026", "0" } };
		for (String[] operator : operators) {
			telephony().setSimOperator(operator[0]);
			assertEquals(Integer.parseInt(operator[1]), TelephoneUtils.getProvidersType(activity));
		}
		// These cases change only the subscriber id, so they check getProvidersID against the
		// IMSI; its expected ids differ from the provider types above, and a foreign or five-digit
		// IMSI is expected to give 1.
		String[][] imsis = { { "460011234567890", "6" }, { "460201234567890", "5" }, { "460031234567890", "7" },
				{ "310260000000000", "1" }, { "46001", "1" } };
		for (String[] imsi : imsis) {
			telephony().setSubscriberId(imsi[0]);
			assertEquals(Integer.parseInt(imsi[1]), IAPUtil.getProvidersID());
		}
		assertTrue(IAPUtil.isCanUseSim());
		// Once the SIM is marked absent, getIMSI is expected to return an empty string even though
		// a subscriber id is still set.
		telephony().setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(IAPUtil.isCanUseSim());
		assertEquals("", IAPUtil.getIMSI());
	}

	@Test
	public void deviceAndAppInfo() throws Exception {
		telephony().setDeviceId("867530900000001");
		assertEquals("867530900000001", IAPUtil.getIMEI());
		assertEquals("867530900000001", new JSONObject(IAPUtil.getDeviceInfo(activity)).getString("device_id"));
		// With a null device id, getDeviceInfo is expected to fall back to the local MAC address
		// for device_id.
		telephony().setDeviceId(null);
		JSONObject info = new JSONObject(IAPUtil.getDeviceInfo(activity));
		assertEquals(IAPUtil.getLocalMacAddress(), info.getString("device_id"));
		assertTrue(IAPUtil.isNetworkAvailable());
		cutNetwork();
		assertFalse(IAPUtil.isNetworkAvailable());
		assertEquals("1.0", IAPUtil.getVersion());
		assertEquals(1, IAPUtil.getVersionCode());
		assertEquals("gugame_01", IAPUtil.getMetaValue("channelId"));
		assertNull(IAPUtil.getMetaValue("missing"));
		assertEquals("Game", IAPUtil.getApplicationName());
	}
}
