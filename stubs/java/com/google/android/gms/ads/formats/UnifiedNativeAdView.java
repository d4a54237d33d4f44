// Plain stand-in for the AdMob SDK's native ad view (ad services are not rebuilt here): the ad's asset
// views report a click when tapped.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
	private View mediaView;
	private View imageView;
	private View callToActionView;
	private View iconView;
	private View headlineView;
	private View bodyView;

	public UnifiedNativeAdView(Context context) {
		super(context);
	}

	public void setMediaView(MediaView view) {
		mediaView = view;
	}

	public void setImageView(View view) {
		imageView = view;
	}

	public void setCallToActionView(View view) {
		callToActionView = view;
	}

	public View getCallToActionView() {
		return callToActionView;
	}

	public void setIconView(View view) {
		iconView = view;
	}

	public View getIconView() {
		return iconView;
	}

	public void setHeadlineView(View view) {
		headlineView = view;
	}

	public View getHeadlineView() {
		return headlineView;
	}

	public void setBodyView(View view) {
		bodyView = view;
	}

	public View getBodyView() {
		return bodyView;
	}

	/** Binds the ad: each asset view set so far reports a click. */
	public void setNativeAd(final UnifiedNativeAd ad) {
		OnClickListener click = new OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.click();
			}
		};
		View[] views = { mediaView, imageView, callToActionView, iconView, headlineView, bodyView };
		for (int i = 0; i < views.length; i++) {
			if (views[i] != null) {
				views[i].setOnClickListener(click);
			}
		}
	}
}
