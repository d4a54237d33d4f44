package c.e.a.nativead;

/**
 * Events of the native ad slots; source 2 is AdMob, 1 is Facebook.
 */
public interface NativeAdCallback {
	void onAdLoaded(int source);

	void onAdClicked(int source);

	/**
	 * Only the text arrives, not which source failed.
	 */
	void onAdFailed(String errorText);
}
