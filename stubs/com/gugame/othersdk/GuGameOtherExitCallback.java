package com.gugame.othersdk;

/**
 * Stand-in for the channel SDK's exit callback, which can't be had here.
 */
public interface GuGameOtherExitCallback {
	void GuGameExit();
}
