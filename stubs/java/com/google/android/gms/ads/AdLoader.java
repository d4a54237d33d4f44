// Plain stand-in for the AdMob SDK's native ad loader (ad services are not rebuilt here); see standin.AdService.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import standin.AdService;

public class AdLoader {
	private final Builder builder;

	AdLoader(Builder builder) {
		this.builder = builder;
	}

	/** Loads an ad: the native listener gets it, then the ad listener hears onAdLoaded(). */
	public void loadAd(AdRequest request) {
		AdService.load(new AdService.Result() {
			@Override
			public void loaded() {
				builder.adLoadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.unitId, builder.listener));
				builder.listener.onAdLoaded();
			}

			@Override
			public void failed(int errorCode) {
				builder.listener.onAdFailedToLoad(errorCode);
			}
		});
	}

	public static class Builder {
		private final String unitId;
		private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
		private AdListener listener;
		private NativeAdOptions options;

		public Builder(Context context, String unitId) {
			this.unitId = unitId;
		}

		public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener) {
			this.adLoadedListener = adLoadedListener;
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Kept but unused here; the real SDK applies these options to the ads it loads.
		 */
		public Builder withNativeAdOptions(NativeAdOptions options) {
			this.options = options;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
