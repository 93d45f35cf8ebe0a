package com.gugame.othersdk;

/**
 * Stand-in for the channel SDK's order query callback, which can't be had here.
 */
public interface GuGameOtherInitCallback {
	void payQuery(String name, boolean paid);
}
