/*
 * A host activity that calls the library. In onCreate it sets up CrossPromotion (init, button
 * images, exit callback, both data fetches) before initialising the interstitial and native ad
 * managers. Back presses close an open promotion window or else open the exit dialog. As the
 * NativeAdCallback it logs each event, and the tests count those log lines.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import c.e.a.interstitial.FullAdManager;
import c.e.a.nativead.NativeAdCallback;
import c.e.a.nativead.NativeAdManager;
import com.zaldeto.crosspromotion.CrossPromotion;

/** A host app's Activity calling the library: the README's example. */
public class HostActivity extends Activity implements NativeAdCallback, CrossPromotion.ExitCallback {
	/**
	 * Each |-separated group holds seven numbers. NativeAdTest expects the headline, body and
	 * button text at 56,320, 56,350 and 220,320, which are the second and third numbers of the
	 * groups starting 1, 2 and 8.
	 */
	static final String LAYOUT = "256,0,100,320,200,0,0|16,290,110,30,30,0,0|4,0,100,320,200,0,0"
		+ "|8,220,320,100,40,-16776961,14|0,0,320,48,48,0,0|1,56,320,160,24,-16777216,18|2,56,350,160,40,-12303292,14";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrossPromotion.init(this);
		CrossPromotion.loadButtonImages();
		CrossPromotion.setExitCallback(this);
		CrossPromotion.fetchExitData();
		CrossPromotion.fetchPopData();
		FullAdManager.init(this, new String[] { "admob-full" }, new String[] { "facebook-full" }, 1);
		NativeAdManager.init(this, new String[] { "admob-native" }, new String[] { "facebook-native" }, 3, this);
		NativeAdManager.setLayoutConfig(LAYOUT);
	}

	@Override
	public void onBackPressed() {
		// dismissIfShowing reports whether it closed something, so repeated presses alternate
		// between opening and closing the exit dialog.
		if (!CrossPromotion.dismissIfShowing()) {
			CrossPromotion.showExitDialog();
		}
	}

	@Override
	public void onExit() {
		finish();
	}

	@Override
	public void onAdLoaded(int source) {
		Log.d("Host", "loaded " + source);
	}

	@Override
	public void onAdClicked(int source) {
		Log.d("Host", "clicked " + source);
	}

	@Override
	public void onAdFailed(String errorText) {
		Log.d("Host", "failed " + errorText);
	}
}
