package com.mediation.ads;

import com.google.android.gms.ads.AdRequest;

/**
 * Helpers shared by the interstitial and native ad managers.
 */
public class AdUtils {
	public static final String TAG = "AdMediation";

	/**
	 * The first-ad rule: when priority bit 4 switches it on, the first loaded ad (the unit listed
	 * first) is shown instead of a random one.
	 */
	public static boolean useFirstAd(boolean firstAdRule) {
		return firstAdRule;
	}

	public static AdRequest buildRequest() {
		// Each call builds a new request with no extras.
		return new AdRequest.Builder().build();
	}

	/**
	 * Readable text for the AdMob load error codes.
	 */
	public static String getErrorText(int errorCode) {
		switch (errorCode) {
			case 0:
				return "Internal error";
			case 1:
				return "Invalid request";
			case 2:
				return "Network error";
			case 3:
				return "No fill";
			default:
				// Codes outside 0 to 3 keep their number in the text, so an unmapped code still
				// shows in logs.
				return "Unknown error " + errorCode;
		}
	}
}
