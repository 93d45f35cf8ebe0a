package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.gugame.gusdk.GuGame;

import example.kefuserver.KefuServer;

import org.cocos2dx.lib.ShadowIAPJni;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * Starts the game as the program does (StartApplication, then AppActivity) with the server stand-in running and
 * payments unpaid, and lets the start's 2.5 s and its threads pass.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	protected final List<String> calls = ShadowIAPJni.calls;
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void startGame() throws IOException {
		KefuServer.start();
		GuGame.paid = false;
		calls.clear();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		settle(3000);
	}

	protected ShadowTelephonyManager telephony() {
		return shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
	}

	protected void cutNetwork() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setDefaultNetworkActive(false);
	}

	/** Lets ms of main-looper time pass, then runs the main looper until the game's threads have gone quiet. */
	public static void settle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		int seen = -1;
		for (int quiet = 0; quiet < 10;) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
			int now = ShadowIAPJni.calls.size() + KefuServer.requests.size();
			quiet = now == seen ? quiet + 1 : 0;
			seen = now;
		}
	}
}
