/*
 * Loads and draws one native ad from AdMob, Facebook or both, depending on which unit ids are
 * non-empty. create() stores the shared container, the ids and the callback, then setup() makes an
 * empty AdLayout and starts the first load. The SDK listeners keep the delivered ad, clear the
 * loading flag and report source 2 for AdMob or 1 for Facebook. Before drawing, setLayoutConfig()
 * fills the AdLayout from a text description. renderAdmob() or renderFacebook() then clears the
 * container and adds views at positions from layout elements looked up by integer type.
 */
package c.e.a.nativead;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import com.mediation.ads.AdUtils;

public class NativeAdSlot {
	private String admobUnitId;
	private String facebookUnitId;
	private UnifiedNativeAd admobAd;
	private NativeAd facebookAd;
	private Context context;
	private AdLayout layout;
	private NativeAdCallback listener;
	private ViewGroup container;
	/**
	 * True while a request is pending; it is set only when at least one id is non-empty and
	 * cleared by either network's success or failure listener. With both ids set, it drops to
	 * false as soon as the first network answers.
	 */
	private boolean loading;

	public NativeAdSlot(Context context) {
		this.context = context;
	}

	/**
	 * Container, ids and listener must be set before setup(), because setup() starts loading and
	 * the load reads the ids, while the callbacks use the listener.
	 */
	public static NativeAdSlot create(Context context, ViewGroup container, String admobUnitId, String facebookUnitId, NativeAdCallback listener) {
		NativeAdSlot slot = new NativeAdSlot(context);
		slot.setContainer(container);
		slot.setAdmobUnitId(admobUnitId);
		slot.setFacebookUnitId(facebookUnitId);
		slot.setListener(listener);
		slot.setup();
		return slot;
	}

	public String getAdmobUnitId() {
		return admobUnitId;
	}

	public String getFacebookUnitId() {
		return facebookUnitId;
	}

	public void setup() {
		layout = new AdLayout();
		load();
	}

	public boolean isAdmobLoaded() {
		// True as soon as the SDK hands over an ad object, before onAdLoaded() reports the load as
		// finished.
		return admobAd != null;
	}

	public boolean isFacebookLoaded() {
		// Unlike the AdMob check, this also asks the SDK whether the stored ad has finished
		// loading.
		return facebookAd != null && facebookAd.isAdLoaded();
	}

	/**
	 * The early return keeps a second call from starting overlapping requests.
	 */
	public void load() {
		if (loading) {
			return;
		}
		loading = !TextUtils.isEmpty(getAdmobUnitId()) || !TextUtils.isEmpty(getFacebookUnitId());
		if (!TextUtils.isEmpty(getAdmobUnitId())) {
			// Dropping the old AdMob ad makes isAdmobLoaded() false until the new one arrives; the
			// Facebook ad object is kept until a new one replaces it in onAdLoaded.
			admobAd = null;
			com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, getAdmobUnitId());
			builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
				@Override
				public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
					admobAd = ad;
				}
			});
			// Default video options are attached unchanged.
			VideoOptions videoOptions = new VideoOptions.Builder().build();
			NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
			adOptions.setVideoOptions(videoOptions);
			builder.withNativeAdOptions(adOptions.build());
			builder.withAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					if (listener != null) {
						// The numeric error code is turned into text by AdUtils.getErrorText
						// before reaching the callback.
						listener.onAdFailed(AdUtils.getErrorText(errorCode));
					}
					loading = false;
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					loading = false;
					if (listener != null) {
						listener.onAdLoaded(2);
					}
				}

				@Override
				public void onAdClicked() {
					super.onAdClicked();
					if (listener != null) {
						listener.onAdClicked(2);
					}
				}
			});
			com.google.android.gms.ads.AdLoader adLoader = builder.build();
			adLoader.loadAd(AdUtils.buildRequest());
		}
		if (!TextUtils.isEmpty(getFacebookUnitId())) {
			// A new NativeAd is created per load, and it only becomes the slot's ad once its load
			// callback fires.
			NativeAd nativeAd = new NativeAd(context, getFacebookUnitId());

			// Set a listener to get notified on changes or when the user interact with the ad.
			nativeAd.setAdListener(new NativeAdListener() {
				@Override
				public void onMediaDownloaded(Ad ad) {
					// Native ad finished downloading all assets
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					// Native ad failed to load
					loading = false;
					if (listener != null) {
						listener.onAdFailed("Native ad failed to load: " + adError.getErrorMessage());
					}
				}

				@Override
				public void onAdLoaded(Ad ad) {
					// Native ad is loaded and ready to be displayed
					facebookAd = (NativeAd) ad;
					loading = false;
					if (listener != null) {
						listener.onAdLoaded(1);
					}
				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.d(AdUtils.TAG, "Native ad clicked!");
					if (listener != null) {
						listener.onAdClicked(1);
					}
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// Native ad impression
				}
			});
			nativeAd.loadAd();
		}
	}

	public void setAdmobUnitId(String id) {
		admobUnitId = id;
	}

	public void setFacebookUnitId(String id) {
		facebookUnitId = id;
	}

	/**
	 * Each element has the form type,x,y,width,height,textColor,textSize with an optional eighth
	 * text field, and elements are separated by '|'. For example,
	 * "4,0,100,720,400,0,0|1,120,520,500,40,0,32" defines a type-4 element at (0,100) sized 720 by
	 * 400 and a type-1 element at (120,520) with text size 32. Empty pieces, such as from a
	 * trailing '|', are skipped. A piece with fewer than seven fields or a non-integer value
	 * throws, after the layout has already been cleared.
	 */
	public void setLayoutConfig(String config) {
		layout.clear();

		String[] elements = config.split("\\|");
		for (int i = 0; i < elements.length; i++) {
			if (!TextUtils.isEmpty(elements[i])) {
				String[] p = elements[i].split(",");
				AdLayout.Element layoutElement = new AdLayout.Element();
				layoutElement.type = Integer.parseInt(p[0]);
				layoutElement.x = Integer.parseInt(p[1]);
				layoutElement.y = Integer.parseInt(p[2]);
				layoutElement.width = Integer.parseInt(p[3]);
				layoutElement.height = Integer.parseInt(p[4]);
				layoutElement.textColor = Integer.parseInt(p[5]);
				layoutElement.textSize = Integer.parseInt(p[6]);
				if (p.length >= 8) {
					layoutElement.text = p[7];
				}
				layout.add(layoutElement);
			}
		}
	}

	public void setListener(NativeAdCallback eventListener) {
		listener = eventListener;
	}

	public void setContainer(ViewGroup c) {
		container = c;
	}

	/**
	 * Reads positions from layout elements 256, 16, 4, 8, 0, 1 and 2. The asset views are added to
	 * the shared container, not to adView, and are then registered on adView through its set*View
	 * calls.
	 */
	public void renderAdmob() {
		// Return if no ad was loaded.
		if (admobAd == null) {
			return;
		}
		// Clearing first removes whatever ad the shared container showed before.
		container.removeAllViews();

		VideoController mediaController = admobAd.getVideoController();

		mediaController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});

		// Unique - Media
		AdLayout.Element mediaElement = layout.getElement(256);
		// Unique - Ad choices
		AdLayout.Element adChoicesElement = layout.getElement(16);
		// Calculate offsets between media and ad choices views.
		int xOffset = (mediaElement.x + mediaElement.width) - (adChoicesElement.x + adChoicesElement.width);
		int yOffset = adChoicesElement.y - mediaElement.y;
		// Example: media at x 0, y 100, 720 by 400, and ad choices at x 680, y 110, width 30. That
		// gives xOffset 720 minus 710, which is 10, and yOffset 10. So adView is 700 by 390 at
		// left 10, top 110, inset horizontally by the gap between the two right edges.
		int width = mediaElement.width - (2 * xOffset);
		int height = mediaElement.height - yOffset;
		// Native ad view placed over the media area.
		UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
		layoutParams.leftMargin = mediaElement.x + xOffset;
		layoutParams.topMargin = adChoicesElement.y;
		container.addView(adView, layoutParams);

		com.google.android.gms.ads.formats.MediaView mediaView = new com.google.android.gms.ads.formats.MediaView(context);
		// Both a media view and a fallback image view sit at element 4 with identical bounds; one
		// of them is hidden below.
		ImageView backupImageView = new ImageView(context);
		backupImageView.setScaleType(ImageView.ScaleType.FIT_XY);

		// AdMob - add media view/image
		mediaElement = layout.getElement(4);
		layoutParams = new FrameLayout.LayoutParams(mediaElement.width, mediaElement.height);
		layoutParams.leftMargin = mediaElement.x;
		layoutParams.topMargin = mediaElement.y;
		container.addView(mediaView, layoutParams);
		container.addView(backupImageView, layoutParams);
		// Video ads use the media view, and other ads use the image view with the first image of
		// the ad.
		if (mediaController.hasVideoContent()) {
			adView.setMediaView(mediaView);
			backupImageView.setVisibility(View.GONE);
		} else {
			adView.setImageView(backupImageView);
			mediaView.setVisibility(View.GONE);
			List<com.google.android.gms.ads.formats.NativeAd.Image> images = admobAd.getImages();
			// An empty image list leaves the image view blank.
			if (images.size() > 0) {
				backupImageView.setImageDrawable(images.get(0).getDrawable());
			}
		}

		// AdMob - add call to action
		AdLayout.Element callToActionElement = layout.getElement(8);
		layoutParams = new FrameLayout.LayoutParams(callToActionElement.width, callToActionElement.height);
		layoutParams.leftMargin = callToActionElement.x;
		layoutParams.topMargin = callToActionElement.y;
		Button callToActionButton = new Button(context);
		callToActionButton.setBackgroundColor(Color.TRANSPARENT);
		callToActionButton.setGravity(Gravity.CENTER);
		callToActionButton.setPadding(1, 1, 1, 1);
		callToActionButton.setTextColor(callToActionElement.textColor);
		callToActionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, callToActionElement.textSize);
		container.addView(callToActionButton, layoutParams);
		// The call-to-action view is registered on adView first, so the text is set through that
		// registered view.
		adView.setCallToActionView(callToActionButton);
		((Button)adView.getCallToActionView()).setText(admobAd.getCallToAction());

		// AdMob - add icon
		ImageView iconView = new ImageView(context);
		AdLayout.Element logoElement = layout.getElement(0);
		layoutParams = new FrameLayout.LayoutParams(logoElement.width, logoElement.height);
		layoutParams.leftMargin = logoElement.x;
		layoutParams.topMargin = logoElement.y;
		container.addView(iconView, layoutParams);
		adView.setIconView(iconView);
		// Without an icon, the icon view is hidden, and headline and body shift left by the icon
		// element's width. For example, a 96-pixel-wide icon element moves both 96 pixels left.
		int xIconOffset = 0;
		if (admobAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
			xIconOffset = logoElement.width;
		} else {
			((ImageView)adView.getIconView()).setImageDrawable(admobAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		// AdMob - add headline
		AdLayout.Element headlineElement = layout.getElement(1);
		TextView headlineView = new TextView(context);
		// The headline height wraps its content and is kept to a single line, while the body below
		// is capped at two lines within its fixed box.
		layoutParams = new FrameLayout.LayoutParams(headlineElement.width, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = headlineElement.x - xIconOffset;
		layoutParams.topMargin = headlineElement.y;
		headlineView.setTextColor(headlineElement.textColor);
		headlineView.setSingleLine();
		headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headlineElement.textSize);
		container.addView(headlineView, layoutParams);
		adView.setHeadlineView(headlineView);
		((TextView)adView.getHeadlineView()).setText(admobAd.getHeadline());

		// AdMob - add body
		AdLayout.Element bodyElement = layout.getElement(2);
		TextView bodyView = new TextView(context);
		layoutParams = new FrameLayout.LayoutParams(bodyElement.width, bodyElement.height);
		layoutParams.leftMargin = bodyElement.x - xIconOffset;
		layoutParams.topMargin = bodyElement.y;
		bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyElement.textSize);
		bodyView.setTextColor(bodyElement.textColor);
		bodyView.setMaxLines(2);
		container.addView(bodyView, layoutParams);
		adView.setBodyView(bodyView);
		((TextView)adView.getBodyView()).setText(admobAd.getBody());

		// Called after all asset views are registered on adView, so the SDK binds the ad's assets
		// and clicks to those views.
		adView.setNativeAd(admobAd);
	}

	/**
	 * Draws only when the stored ad exists and the SDK reports it loaded; otherwise the container
	 * keeps its current views.
	 */
	public void renderFacebook() {
		if (facebookAd == null) {
			return;
		}
		if (facebookAd != null && facebookAd.isAdLoaded()) {
			// Unregister last ad
			facebookAd.unregisterView();
			container.removeAllViews();

			AdLayout.Element mediaElement = layout.getElement(256);

			// Add adChoices icon
			AdChoicesView adChoicesView = new AdChoicesView(context, facebookAd, true);
			AdLayout.Element adChoicesElement = layout.getElement(16);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adChoicesElement.width, adChoicesElement.height);
			layoutParams.leftMargin = adChoicesElement.x;
			layoutParams.topMargin = adChoicesElement.y;
			// The AdChoices view created with the ad object is placed at element 16.
			container.addView(adChoicesView, layoutParams);

			// Add the Media View
			MediaView nativeAdMedia = new MediaView(context);
			mediaElement = layout.getElement(4);
			layoutParams = new FrameLayout.LayoutParams(mediaElement.width, mediaElement.height);
			layoutParams.leftMargin = mediaElement.x;
			layoutParams.topMargin = mediaElement.y;
			container.addView(nativeAdMedia, layoutParams);

			// Add the Call to Action View
			AdLayout.Element callToActionElement = layout.getElement(8);
			layoutParams = new FrameLayout.LayoutParams(callToActionElement.width, callToActionElement.height);
			layoutParams.leftMargin = callToActionElement.x;
			layoutParams.topMargin = callToActionElement.y;
			Button callToActionButton = new Button(context);
			callToActionButton.setBackgroundColor(Color.TRANSPARENT);
			callToActionButton.setGravity(Gravity.CENTER);
			callToActionButton.setPadding(1, 1, 1, 1);
			callToActionButton.setTextColor(callToActionElement.textColor);
			callToActionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, callToActionElement.textSize);
			container.addView(callToActionButton, layoutParams);
			// INVISIBLE rather than GONE keeps the button's space in the layout; the text is set
			// either way.
			callToActionButton.setVisibility(facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
			callToActionButton.setText(facebookAd.getAdCallToAction());

			// Add the Title View
			AdLayout.Element headlineElement = layout.getElement(1);
			TextView headlineView = new TextView(context);
			layoutParams = new FrameLayout.LayoutParams(headlineElement.width, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = headlineElement.x;
			layoutParams.topMargin = headlineElement.y;
			headlineView.setTextColor(headlineElement.textColor);
			headlineView.setSingleLine();
			headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headlineElement.textSize);
			container.addView(headlineView, layoutParams);
			// The headline slot shows the advertiser name.
			headlineView.setText(facebookAd.getAdvertiserName());

			// Add the Body View
			AdLayout.Element bodyElement = layout.getElement(2);
			TextView bodyView = new TextView(context);
			layoutParams = new FrameLayout.LayoutParams(bodyElement.width, bodyElement.height);
			layoutParams.leftMargin = bodyElement.x;
			layoutParams.topMargin = bodyElement.y;
			bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyElement.textSize);
			bodyView.setTextColor(bodyElement.textColor);
			bodyView.setMaxLines(2);
			container.addView(bodyView, layoutParams);
			bodyView.setText(facebookAd.getAdBodyText());

			// Add the Icon
			ImageView nativeAdIcon = new ImageView(context);
			AdLayout.Element logoElement = layout.getElement(0);
			layoutParams = new FrameLayout.LayoutParams(logoElement.width, logoElement.height);
			layoutParams.leftMargin = logoElement.x;
			layoutParams.topMargin = logoElement.y;
			// The icon view is not filled here; it is passed to registerViewForInteraction as the
			// ad's icon view.
			container.addView(nativeAdIcon, layoutParams);

			// Register the container, with the headline and call to action as clickable views
			List<View> clickableViews = new ArrayList<>();
			clickableViews.add(headlineView);
			clickableViews.add(callToActionButton);
			// Only the headline and the call-to-action button are in the clickable list; the media
			// view, icon and body are not in it.
			facebookAd.registerViewForInteraction(container, nativeAdMedia, nativeAdIcon, clickableViews);
		}
	}
}
