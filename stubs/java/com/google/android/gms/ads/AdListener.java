// Plain stand-in for the AdMob SDK's ad listener (ad services are not rebuilt here).
package com.google.android.gms.ads;

public abstract class AdListener {
	/** The ad closed. */
	public void onAdClosed() {
	}

	/** The load failed with the error code. */
	public void onAdFailedToLoad(int errorCode) {
	}

	/** The ad loaded. */
	public void onAdLoaded() {
	}

	/** The ad opened. */
	public void onAdOpened() {
	}

	/** The ad was clicked. */
	public void onAdClicked() {
	}
}
