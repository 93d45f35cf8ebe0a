package com.gugame.gusdk;

/**
 * Stand-in for the GuGame SDK's hand-over to a channel SDK, which can't be had here.
 */
public interface OtherSDKCallback {
	void pay(String code, String arg1);

	void orherExit();
}
