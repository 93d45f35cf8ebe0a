package com.gugame.gusdk;

/**
 * Stand-in for the GuGame SDK's payment result callback, which can't be had here.
 */
public interface GuGameCallback {
	void paySusses();

	void payFaild();

	void payCancal();
}
