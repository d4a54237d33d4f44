/*
 * Manages pools of native ad slots for two networks, all drawing into one full-screen FrameLayout
 * that init() adds on top of the activity's content. init() must run first with a Context that is
 * an Activity. It builds a slot per non-empty unit id, and each slot starts loading at once. Each
 * slot's callback is wrapped, so all events reach the one static listener. show() makes the
 * container visible, draws a network by weighted chance, and showAdmob() or showFacebook() picks a
 * loaded slot, applies the stored layout string and renders it. hide() empties and hides the
 * container, then reloads every slot for the next show().
 */
package c.e.a.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;
import java.util.Vector;

import com.mediation.ads.AdUtils;

public class NativeAdManager {
	/**
	 * Shared by every slot; each render clears it before adding its views, so it holds at most one
	 * rendered ad.
	 */
	private static FrameLayout container;
	private static Vector<NativeAdSlot> admobSlots = new Vector<>();
	private static Vector<NativeAdSlot> facebookSlots = new Vector<>();
	private static int priority;
	/**
	 * Outer callback; the inner wrappers hand on the slot's source.
	 */
	private static NativeAdCallback listener;
	/**
	 * A pipe-separated element list handed to the chosen slot right before rendering; init resets
	 * it to an empty string, so a value set before init is lost.
	 */
	private static String layoutConfig;
	private static Context context;

	public static int getPriority() {
		return priority;
	}

	/**
	 * A slot counts as loaded as soon as its AdMob ad object exists; see
	 * NativeAdSlot.isAdmobLoaded.
	 */
	public static boolean hasLoadedAdmob() {
		boolean flag = false;
		for (int i = 0; i < admobSlots.size(); i++) {
			NativeAdSlot slot = admobSlots.get(i);
			if (slot.isAdmobLoaded()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public static boolean hasLoadedFacebook() {
		boolean flag = false;
		for (int i = 0; i < facebookSlots.size(); i++) {
			NativeAdSlot slot = facebookSlots.get(i);
			if (slot.isFacebookLoaded()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public static boolean hasLoadedAny() {
		return hasLoadedAdmob() || hasLoadedFacebook();
	}

	/**
	 * Reloading right after hiding gives each slot fresh content for the next show; slots with a
	 * request still pending ignore the call.
	 */
	public static void hide() {
		container.setVisibility(View.GONE);
		container.removeAllViews();
		loadAll();
	}

	public static void init(Context context, String[] admobUnits, String[] facebookUnits, int priority, NativeAdCallback listener) {
		NativeAdManager.context = context;
		admobSlots = new Vector<>();
		facebookSlots = new Vector<>();
		NativeAdManager.listener = listener;
		layoutConfig = "";
		setPriority(priority);

		// The cast needs the context to be an Activity; the container fills the whole content area
		// and is shown or hidden afterwards only through its visibility.
		container = new FrameLayout(context);
		((Activity)context).addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// Empty ids are skipped in both lists.
		for (int i = 0; i < admobUnits.length; i++) {
			if (!TextUtils.isEmpty(admobUnits[i])) {
				// The AdMob wrapper always reports source 2 to the outer listener, ignoring the
				// value passed in, while the Facebook wrapper forwards the slot's own source
				// value.
				NativeAdSlot slot = NativeAdSlot.create(NativeAdManager.context, NativeAdManager.container,
					admobUnits[i], "", new NativeAdCallback() {
						@Override
						public void onAdLoaded(int source) {
							if (NativeAdManager.listener != null) {
								NativeAdManager.listener.onAdLoaded(2);
							}
						}

						@Override
						public void onAdClicked(int source) {
							if (NativeAdManager.listener != null) {
								NativeAdManager.listener.onAdClicked(2);
							}
						}

						@Override
						public void onAdFailed(String errorText) {
							if (NativeAdManager.listener != null) {
								NativeAdManager.listener.onAdFailed(errorText);
							}
						}
					});
				admobSlots.add(slot);
			}
		}

		for (int i = 0; i < facebookUnits.length; i++) {
			if (TextUtils.isEmpty(facebookUnits[i])) {
				continue;
			}
			// Reads the static listener at event time, so a later init with a new listener also
			// redirects events from these slots.
			NativeAdSlot slot = NativeAdSlot.create(NativeAdManager.context, NativeAdManager.container,
				"", facebookUnits[i], new NativeAdCallback() {
					@Override
					public void onAdLoaded(int source) {
						if (NativeAdManager.listener != null) {
							NativeAdManager.listener.onAdLoaded(source);
						}
					}

					@Override
					public void onAdClicked(int source) {
						if (NativeAdManager.listener != null) {
							NativeAdManager.listener.onAdClicked(source);
						}
					}

					@Override
					public void onAdFailed(String errorText) {
						if (NativeAdManager.listener != null) {
							NativeAdManager.listener.onAdFailed(errorText);
						}
					}
				});
			facebookSlots.add(slot);
		}
	}

	/**
	 * Null slots are skipped; each slot's load() returns immediately while its previous request is
	 * pending, so repeated calls do not stack requests.
	 */
	public static void loadAll() {
		for (int i = 0; i < admobSlots.size(); i++) {
			NativeAdSlot slot = admobSlots.get(i);
			if (slot != null) {
				slot.load();
			}
		}
		for (int i = 0; i < facebookSlots.size(); i++) {
			NativeAdSlot slot = facebookSlots.get(i);
			if (slot != null) {
				slot.load();
			}
		}
	}

	public static void setPriority(int p) {
		priority = p;
	}

	public static void setLayoutConfig(String config) {
		layoutConfig = config;
	}

	/**
	 * The chosen slot gets the layout before rendering, because renderAdmob places every view from
	 * that layout's elements.
	 */
	public static void showAdmob() {
		Vector<NativeAdSlot> loadedAds = new Vector<>();
		for (int i = 0; i < admobSlots.size(); i++) {
			NativeAdSlot slot = admobSlots.get(i);
			if (slot != null) {
				if (slot.isAdmobLoaded()) {
					loadedAds.add(slot);
				}
			}
		}
		if (loadedAds.size() > 0) {
			// Same rule as the interstitial manager: AdUtils.useFirstAd, given bit 4, decides
			// between the first loaded slot and a uniformly random one.
			boolean shouldShowFirst = AdUtils.useFirstAd((getPriority() & 4) == 4);
			NativeAdSlot slot = loadedAds.get(0);
			if (!shouldShowFirst) {
				int randIndex = new Random().nextInt(loadedAds.size());
				slot = loadedAds.get(randIndex);
			}
			slot.setLayoutConfig(layoutConfig);
			slot.renderAdmob();
		} else {
			Log.d(AdUtils.TAG, "No admob Native ads or no fill.");
		}
	}

	/**
	 * Candidates need a Facebook ad object that the SDK reports as loaded, which is stricter than
	 * the AdMob check.
	 */
	public static void showFacebook() {
		Vector<NativeAdSlot> loadedAds = new Vector<>();
		for (int i = 0; i < facebookSlots.size(); i++) {
			NativeAdSlot slot = facebookSlots.get(i);
			if (slot != null) {
				if (slot.isFacebookLoaded()) {
					loadedAds.add(slot);
				}
			}
		}
		if (loadedAds.size() > 0) {
			boolean shouldShowFirst = AdUtils.useFirstAd((getPriority() & 4) == 4);
			NativeAdSlot slot = loadedAds.get(0);
			if (!shouldShowFirst) {
				int randIndex = new Random().nextInt(loadedAds.size());
				slot = loadedAds.get(randIndex);
			}
			slot.setLayoutConfig(layoutConfig);
			slot.renderFacebook();
		} else {
			Log.d(AdUtils.TAG, "No admob Native ads or no fill.");
		}
	}

	/**
	 * The container is made visible before the draw, so with nothing loaded it stays visible but
	 * empty. Weights follow the same scheme as showRandom in the interstitial manager. For
	 * example, both networks loaded with neither bit 1 nor bit 2 set gives 25 of each digit. That
	 * is an even split.
	 */
	public static void show() {
		container.setVisibility(View.VISIBLE);
		boolean admobFirst = (getPriority() & 1) == 1;
		boolean facebookFirst = (getPriority() & 2) == 2;

		StringBuilder priorityText = new StringBuilder();
		if (hasLoadedAdmob()) {
			int weight = admobFirst ? 50 : 25;
			for (int i = 0; i < weight; i++) {
				priorityText.append(2);
			}
		}
		if (hasLoadedFacebook()) {
			int weight = facebookFirst ? 50 : 25;
			for (int i = 0; i < weight; i++) {
				priorityText.append(1);
			}
		}
		// An empty string means no network is loaded, and no render happens.
		if (priorityText.length() > 0) {
			String priorities = priorityText.toString();
			int randomIndex = new Random().nextInt(priorities.length());
			String priorityRequest = String.valueOf(priorities.charAt(randomIndex));
			switch (Integer.parseInt(priorityRequest)){
				case 1:
					showFacebook();
					break;
				case 2:
					showAdmob();
					break;
			}
		}
	}
}
