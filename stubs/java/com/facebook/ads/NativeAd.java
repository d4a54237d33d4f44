// Plain stand-in for the Facebook Audience Network SDK's native ad (ad services are not rebuilt here): its
// texts are made from its placement id, its images are plain drawables, and the views registered for
// clicks report a click when tapped.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import standin.AdService;

public class NativeAd implements Ad {
	private final String placementId;
	private NativeAdListener listener;
	private boolean loaded;
	private List<View> clickableViews = new ArrayList<>();

	public NativeAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void loadAd() {
		AdService.load(new AdService.Result() {
			@Override
			public void loaded() {
				loaded = true;
				listener.onAdLoaded(NativeAd.this);
			}

			@Override
			public void failed(int errorCode) {
				listener.onError(NativeAd.this, new AdError(errorCode));
			}
		});
	}

	@Override
	public boolean isAdLoaded() {
		return loaded;
	}

	/**
	 * Always true here; the real SDK answers by whether the loaded ad has a call to action.
	 */
	public boolean hasCallToAction() {
		return true;
	}

	public String getAdCallToAction() {
		return "Open " + placementId;
	}

	public String getAdvertiserName() {
		return placementId + " headline";
	}

	public String getAdBodyText() {
		return placementId + " body";
	}

	/** Draws the media and icon, and makes the clickable views report clicks. */
	public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
		mediaView.setImageDrawable(new ColorDrawable(Color.rgb(76, 175, 80)));
		iconView.setImageDrawable(new ColorDrawable(Color.rgb(156, 39, 176)));
		this.clickableViews = new ArrayList<>(clickableViews);
		for (int i = 0; i < clickableViews.size(); i++) {
			clickableViews.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onAdClicked(NativeAd.this);
				}
			});
		}
	}

	/** Undoes registerViewForInteraction's clicks. */
	public void unregisterView() {
		for (int i = 0; i < clickableViews.size(); i++) {
			clickableViews.get(i).setOnClickListener(null);
		}
		clickableViews.clear();
	}
}
