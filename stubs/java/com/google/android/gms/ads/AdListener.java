// Plain stand-in for the AdMob SDK's ad listener (ad services are not rebuilt here).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClicked() {
	}
}
