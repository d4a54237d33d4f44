/*
 * Tests NativeAdManager through the overlay it adds as the last child of the activity's content
 * view. It checks where the texts land per HostActivity.LAYOUT, that hide empties the overlay and
 * loads again, and that callbacks report source 2 for AdMob and 1 for Facebook.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.e.a.nativead.NativeAdManager;

import org.junit.Test;

import standin.AdService;

public class NativeAdTest extends HostTest {
	ViewGroup overlay() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The overlay is taken to be the content view's last child.
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	/** The overlay's text view that shows the text, checked to stand at x, y. */
	TextView text(String text, int x, int y) {
		TextView view = find(overlay(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
		assertEquals(x + "," + y, lp.leftMargin + "," + lp.topMargin);
		return view;
	}

	@Test
	public void overlayShowsTheChosenAdWhereTheLayoutSaysAndHideLoadsAgain() {
		start();
		assertTrue(NativeAdManager.hasLoadedAdmob() && NativeAdManager.hasLoadedFacebook());
		NativeAdManager.show();
		assertEquals(View.VISIBLE, overlay().getVisibility());
		TextView headline = find(overlay(), v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith("-native headline"));
		// Either network's ad may be chosen, so the unit id is read back from the "<unit>
		// headline" text.
		String unit = headline.getText().toString().replace(" headline", "");
		text(unit + " headline", 56, 320);
		text(unit + " body", 56, 350);
		text("Open " + unit, 220, 320);

		NativeAdManager.hide();
		assertEquals(View.GONE, overlay().getVisibility());
		assertEquals(0, overlay().getChildCount());
		// Right after hide the AdMob slot reports nothing loaded, and it only reports loaded again
		// once the looper has run.
		assertFalse(NativeAdManager.hasLoadedAdmob());
		idle();
		assertTrue(NativeAdManager.hasLoadedAdmob());
		assertEquals(2, logged("loaded 1"));
	}

	@Test
	public void callbackHearsEachSlotsSourceAndFailures() {
		start();
		assertEquals(1, logged("loaded 2"));
		assertEquals(1, logged("loaded 1"));
		NativeAdManager.showAdmob();
		text("admob-native headline", 56, 320).performClick();
		NativeAdManager.showFacebook();
		text("facebook-native headline", 56, 320).performClick();
		assertEquals(1, logged("clicked 2"));
		assertEquals(1, logged("clicked 1"));

		// With failCode 3, the second start loads into failures. The AdMob side's text reads "No
		// fill", the name AdUtils.getErrorText gives code 3.
		AdService.failCode = 3;
		start();
		assertEquals(1, logged("failed No fill"));
		assertEquals(1, logged("failed Native ad failed to load: "));
		NativeAdManager.show();
		// With no loaded ad, show adds no views to the overlay.
		assertEquals(0, overlay().getChildCount());
	}
}
