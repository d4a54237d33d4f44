// Plain stand-in for the AdMob SDK's interstitial (ad services are not rebuilt here); see standin.AdService.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdService;

public class InterstitialAd {
	private final Context context;
	private String unitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Whether an ad is loaded; showing an ad uses it up. */
	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		AdService.load(new AdService.Result() {
			@Override
			public void loaded() {
				loaded = true;
				listener.onAdLoaded();
			}

			@Override
			public void failed(int errorCode) {
				listener.onAdFailedToLoad(errorCode);
			}
		});
	}

	/** Shows the loaded ad, which is then used up. */
	public void show() {
		// Runs even when nothing is loaded, where the real SDK shows nothing.
		loaded = false;
		listener.onAdOpened();
		AdService.showInterstitial(context, unitId, new Runnable() {
			@Override
			public void run() {
				listener.onAdClosed();
			}
		});
	}
}
