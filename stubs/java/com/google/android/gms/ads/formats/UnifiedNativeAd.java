// Plain stand-in for the AdMob SDK's native ad (ad services are not rebuilt here): its texts are made from
// its unit id and its images are plain drawables.
package com.google.android.gms.ads.formats;

import android.graphics.Color;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
	private final String unitId;
	private final AdListener listener;
	private final VideoController videoController = new VideoController();

	public UnifiedNativeAd(String unitId, AdListener listener) {
		this.unitId = unitId;
		this.listener = listener;
	}

	/** Reports a click of a view registered for clicks. */
	void click() {
		listener.onAdClicked();
	}

	public String getBody() {
		return unitId + " body";
	}

	public String getCallToAction() {
		return "Open " + unitId;
	}

	public String getHeadline() {
		return unitId + " headline";
	}

	/**
	 * Never null here, unlike the real SDK when the ad lacks an icon.
	 */
	public NativeAd.Image getIcon() {
		return new NativeAd.Image(Color.rgb(255, 152, 0));
	}

	public List<NativeAd.Image> getImages() {
		return Collections.singletonList(new NativeAd.Image(Color.rgb(3, 169, 244)));
	}

	public VideoController getVideoController() {
		return videoController;
	}

	public interface OnUnifiedNativeAdLoadedListener {
		void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
	}
}
