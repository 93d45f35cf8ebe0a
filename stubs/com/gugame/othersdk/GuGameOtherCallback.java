package com.gugame.othersdk;

/**
 * Stand-in for the channel SDK's payment result callback, which can't be had here.
 */
public interface GuGameOtherCallback {
	void paySusses();

	void payFaild(String exception);

	void payCancal();
}
