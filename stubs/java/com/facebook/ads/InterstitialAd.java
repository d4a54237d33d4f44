// Plain stand-in for the Facebook Audience Network SDK's interstitial (ad services are not rebuilt here);
// see standin.AdService.
package com.facebook.ads;

import android.content.Context;

import standin.AdService;

public class InterstitialAd implements Ad {
	private final Context context;
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void loadAd() {
		AdService.load(new AdService.Result() {
			@Override
			public void loaded() {
				loaded = true;
				listener.onAdLoaded(InterstitialAd.this);
			}

			@Override
			public void failed(int errorCode) {
				listener.onError(InterstitialAd.this, new AdError(errorCode));
			}
		});
	}

	/** Whether an ad is loaded; a shown ad counts until its dialog closes. */
	@Override
	public boolean isAdLoaded() {
		return loaded;
	}

	/** Shows the loaded ad; closing it uses it up. */
	public void show() {
		// Unlike the SDK's show(), which returns a boolean, this stub's returns nothing.
		listener.onInterstitialDisplayed(this);
		AdService.showInterstitial(context, placementId, new Runnable() {
			@Override
			public void run() {
				loaded = false;
				listener.onInterstitialDismissed(InterstitialAd.this);
			}
		});
	}
}
