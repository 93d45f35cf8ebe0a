package com.gugame.gusdk;

/**
 * Stand-in for the GuGame SDK's audit-switch callback, which can't be had here: the members the game implements.
 */
public interface BuyInfoCallback {
	void setdrop(int d1, int d2, int d3);

	void setKong(int v1, int g1, int k1, int m1);

	void setMianFei(int m1);

	void setOtherKong(String str1, String str2, String str3);

	void setSound(boolean sound);

	void setMonth(int month);

	void setMyDlog(int dialog);

	void onCreateAfter();

	void setHappiness(int h1, int h2, int h3);
}
