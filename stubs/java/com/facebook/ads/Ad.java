// Plain stand-in for the Facebook Audience Network SDK's ad (ad services are not rebuilt here).
package com.facebook.ads;

public interface Ad {
	void loadAd();

	boolean isAdLoaded();
}
