// Plain stand-in for the Facebook Audience Network SDK's native ad listener (ad services are not rebuilt here).
package com.facebook.ads;

public interface NativeAdListener {
	void onMediaDownloaded(Ad ad);

	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
