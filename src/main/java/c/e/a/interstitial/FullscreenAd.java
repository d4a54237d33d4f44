/*
 * Wraps one interstitial from either AdMob or Facebook, chosen by which unit id is non-empty, and
 * tracks a loaded flag that the SDK listeners set and clear. create() stores the ids and starts
 * loading immediately. When the ad is closed or dismissed, the listener requests a new one, so the
 * same wrapper can be shown again. FullAdManager reads isLoaded() to choose among wrappers, while
 * isReady() and show() ask the SDK objects directly.
 */
package c.e.a.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import com.mediation.ads.AdUtils;

public class FullscreenAd {
	private com.google.android.gms.ads.InterstitialAd admobAd;
	private InterstitialAd facebookAd;
	private Context context;
	private String admobUnitId;
	private String facebookUnitId;
	/**
	 * Set true by either SDK's load callback and cleared on dismiss or before a reload, so it can
	 * differ briefly from the SDK's own state.
	 */
	private boolean loaded;

	public FullscreenAd(Context context) {
		this.context = context;
		loaded = false;
	}

	public static FullscreenAd create(Context context, String admobUnitId, String facebookUnitId, int priority) {
		FullscreenAd ad = new FullscreenAd(context);
		ad.setAdmobUnitId(admobUnitId);
		ad.setFacebookUnitId(facebookUnitId);
		ad.setPriority(priority);
		ad.load();
		return ad;
	}

	public String getAdmobUnitId() {
		return admobUnitId;
	}

	public String getFacebookUnitId() {
		return facebookUnitId;
	}

	/**
	 * Each branch builds a fresh SDK object, replacing any previous one; if both ids are set, both
	 * branches run on this one wrapper.
	 */
	public void load() {
		if (!TextUtils.isEmpty(getAdmobUnitId())) {
			admobAd = new com.google.android.gms.ads.InterstitialAd(context);
			admobAd.setAdUnitId(getAdmobUnitId());
			admobAd.loadAd(AdUtils.buildRequest());
			admobAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// After the ad closes, keep the flag only if a fresh ad loaded meanwhile, else
					// request a new ad so the slot can be shown again.
					loaded = admobAd.isLoaded();
					reloadAdmob();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// Marks the wrapper as a candidate for FullAdManager's selection.
					loaded = true;
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
		}
		if (!TextUtils.isEmpty(getFacebookUnitId())) {
			facebookAd = new InterstitialAd(context, getFacebookUnitId());
			facebookAd.setAdListener(new InterstitialAdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					// Interstitial ad failed to load
				}

				@Override
				public void onAdLoaded(Ad ad) {
					loaded = true;
					Log.d(AdUtils.TAG, "facebook full loaded");
				}

				@Override
				public void onAdClicked(Ad ad) {
					// Interstitial ad clicked
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// Interstitial ad impression logged
				}

				@Override
				public void onInterstitialDisplayed(Ad ad) {
					// Interstitial ad displayed callback
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					// Interstitial dismissed callback
					loaded = false;
					if (facebookAd != null && !facebookAd.isAdLoaded()) {
						facebookAd.loadAd();
					}
				}
			});
			facebookAd.loadAd();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * The AdMob object takes precedence, so a wrapper holding both reports only AdMob readiness;
	 * false when neither object exists.
	 */
	public boolean isReady() {
		if (admobAd != null) {
			return admobAd.isLoaded();
		} else if (facebookAd != null) {
			return facebookAd.isAdLoaded();
		}
		return false;
	}

	/**
	 * Expects admobAd to have been built by load() with a non-empty AdMob id. The flag is cleared
	 * before the request, so the wrapper is not selected until onAdLoaded sets it again; nothing
	 * happens while the SDK still holds a loaded ad.
	 */
	public void reloadAdmob() {
		if (!admobAd.isLoaded()) {
			loaded = false;
			admobAd.loadAd(AdUtils.buildRequest());
		}
	}

	/**
	 * The null check makes this a no-op for Facebook-only wrappers.
	 */
	public void retryLoad() {
		if (admobAd != null) {
			if (!admobAd.isLoaded()) {
				reloadAdmob();
			}
		}
	}

	public void setAdmobUnitId(String id) {
		admobUnitId = id;
	}

	public void setFacebookUnitId(String id) {
		facebookUnitId = id;
	}

	public void setPriority(int p) {

	}

	/**
	 * An AdMob ad that is not loaded triggers a new request instead of a display; a Facebook ad
	 * that is not loaded is left untouched.
	 */
	public void show() {
		if (admobAd != null) {
			if (admobAd.isLoaded()) {
				admobAd.show();
			} else {
				reloadAdmob();
			}
		} else if (facebookAd != null) {
			if (facebookAd.isAdLoaded()) {
				facebookAd.show();
			}
		}
	}
}
