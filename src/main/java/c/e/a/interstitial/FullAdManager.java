/*
 * Keeps two static pools of interstitial wrappers, one per ad network, and decides which ad to
 * show. init() must run first: it replaces both pools and builds one FullscreenAd per non-empty
 * unit id, and each wrapper starts loading at once. showRandom() sees which networks have a loaded
 * ad, draws one network by weighted chance using the priority bit mask, and hands off to
 * showAdmob() or showFacebook(). Those pick a loaded wrapper within that network. Bit 1 of the
 * priority favours AdMob, bit 2 favours Facebook, and bit 4 is passed to AdUtils.useFirstAd.
 */
package c.e.a.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Random;
import java.util.Vector;

import com.mediation.ads.AdUtils;

public class FullAdManager {
	private static Vector<FullscreenAd> admobAds = new Vector<>();
	private static Vector<FullscreenAd> facebookAds = new Vector<>();
	private static int priority;
	private static Context context;

	public static int getPriority() {
		return priority;
	}

	/**
	 * Scans the pool and stops at the first wrapper whose loaded flag is set, skipping null
	 * entries; an empty pool gives false.
	 */
	public static boolean hasLoadedAdmob() {
		boolean flag = false;
		for (int i = 0; i < admobAds.size(); i++) {
			FullscreenAd ad = admobAds.get(i);
			if (ad != null) {
				if (ad.isLoaded()) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	public static boolean hasLoadedFacebook() {
		boolean flag = false;
		for (int i = 0; i < facebookAds.size(); i++) {
			FullscreenAd ad = facebookAds.get(i);
			if (ad != null) {
				if (ad.isLoaded()) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	public static boolean hasLoadedAny() {
		return hasLoadedAdmob() || hasLoadedFacebook();
	}

	/**
	 * Both pools are replaced, so wrappers from an earlier init are no longer reachable from this
	 * manager.
	 */
	public static void init(Context context, String[] admobUnits, String[] facebookUnits, int priority) {
		FullAdManager.context = context;
		admobAds = new Vector<>();
		facebookAds = new Vector<>();
		setPriority(priority);
		for (int i = 0; i < admobUnits.length; i++) {
			if (!TextUtils.isEmpty(admobUnits[i])) {
				// The index passed on is the position in the input array, so skipped empty ids
				// leave gaps in the indexes.
				FullscreenAd ad = FullscreenAd.create(FullAdManager.context, admobUnits[i], "", i);
				admobAds.add(ad);
			}
		}
		for (int i = 0; i < facebookUnits.length; i++) {
			if (!TextUtils.isEmpty(facebookUnits[i])) {
				FullscreenAd ad = FullscreenAd.create(FullAdManager.context, "", facebookUnits[i], i);
				facebookAds.add(ad);
			}
		}
	}

	/**
	 * Only wrappers whose SDK ad is not ready get a new request; ready ones keep their fill.
	 */
	public static void reloadAllAdmob() {
		for (int i = 0; i < admobAds.size(); i++) {
			FullscreenAd ad = admobAds.get(i);
			if (ad != null) {
				if (!ad.isReady()) {
					ad.reloadAdmob();
				}
			}
		}
	}

	public static void setPriority(int p) {
		priority = p;
	}

	/**
	 * Only wrappers whose loaded flag is set are candidates, and an empty candidate list just
	 * logs.
	 */
	public static void showAdmob() {
		Vector<FullscreenAd> loadedAds = new Vector<>();
		for (int i = 0; i < admobAds.size(); i++) {
			FullscreenAd ad = admobAds.get(i);
			if (ad != null) {
				if (ad.isLoaded()) {
					loadedAds.add(ad);
				}
			}
		}
		if (loadedAds.size() > 0) {
			// The result of AdUtils.useFirstAd, given whether bit 4 is set, chooses between the
			// first loaded wrapper and a uniformly random one; with three loaded, each has a
			// one-in-three chance.
			boolean shouldShowFirst = AdUtils.useFirstAd((getPriority() & 4) == 4);
			FullscreenAd ad = loadedAds.get(0);
			if (!shouldShowFirst) {
				int randIndex = new Random().nextInt(loadedAds.size());
				ad = loadedAds.get(randIndex);
			}
			ad.show();
			// After showing, a new request is made if the SDK no longer holds a loaded ad, so the
			// pool refills for the next call.
			ad.retryLoad();
		} else {
			Log.d(AdUtils.TAG, "No admob full ads or no fill.");
		}
	}

	public static void showFacebook() {
		Vector<FullscreenAd> loadedAds = new Vector<>();
		for (int i = 0; i < facebookAds.size(); i++) {
			FullscreenAd ad = facebookAds.get(i);
			if (ad != null) {
				if (ad.isLoaded()) {
					loadedAds.add(ad);
				}
			}
		}
		if (loadedAds.size() > 0) {
			boolean shouldShowFirst = AdUtils.useFirstAd((getPriority() & 4) == 4);
			FullscreenAd ad = loadedAds.get(0);
			if (!shouldShowFirst) {
				int randIndex = new Random().nextInt(loadedAds.size());
				ad = loadedAds.get(randIndex);
			}
			ad.show();
		} else {
			Log.d(AdUtils.TAG, "No facebook full ads or no fill.");
		}
	}

	/**
	 * Builds a string with 50 or 25 copies of a digit for each network that has a loaded ad, then
	 * draws one character uniformly. For example, AdMob loaded with bit 1 set adds fifty '2's, and
	 * Facebook loaded without bit 2 adds twenty-five '1's. That gives AdMob 50 of 75 chances, or
	 * two in three.
	 */
	public static void showRandom() {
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
		// With no network loaded the string is empty, and nothing is shown or logged.
		if (priorityText.length() > 0) {
			String priorities = priorityText.toString();
			int randomIndex = new Random().nextInt(priorities.length());
			String priorityRequest = String.valueOf(priorities.charAt(randomIndex));
			switch (Integer.parseInt(priorityRequest)) {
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
