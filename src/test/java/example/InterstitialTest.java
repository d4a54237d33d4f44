package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import c.e.a.interstitial.FullAdManager;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.AdService;

public class InterstitialTest extends HostTest {
	/** The unit id that the shown interstitial's dialog carries. */
	static String shown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's first text view that is not a button holds the unit id.
		return ((TextView) find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && !(v instanceof Button))).getText().toString();
	}

	static void close() {
		((Button) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof Button)).performClick();
	}

	/** Closes the shown interstitial: its network's ad is used up, then loads again. */
	static void closeAndReload(BooleanSupplier loaded) {
		close();
		// Steps one task at a time to catch the moment the slot empties, then idle lets the reload
		// finish; at most 20 steps.
		for (int i = 0; i < 20 && loaded.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertFalse(loaded.getAsBoolean());
		idle();
		assertTrue(loaded.getAsBoolean());
	}

	@Test
	public void interstitialShowsAndLoadsAgainAfterClose() {
		start();
		assertTrue(FullAdManager.hasLoadedAdmob() && FullAdManager.hasLoadedFacebook());
		FullAdManager.showAdmob();
		idle();
		assertEquals("admob-full", shown());
		// A fresh ad loads while the shown one is open, and the slot keeps it after the close.
		assertTrue(FullAdManager.hasLoadedAdmob());
		close();
		idle();
		assertTrue(FullAdManager.hasLoadedAdmob());
		// With loads failing, the reload after show fails, so the slot is empty while the ad is
		// still on screen.
		AdService.failCode = 3;
		FullAdManager.showAdmob();
		idle();
		assertEquals("admob-full", shown());
		assertFalse(FullAdManager.hasLoadedAdmob());
		// Restored before the close so the reload after it succeeds.
		AdService.failCode = 0;
		closeAndReload(FullAdManager::hasLoadedAdmob);
	}

	@Test
	public void showRulesPickLoadedAdsOnlyAndTheFirstUnderBit4() {
		start();
		FullAdManager.showFacebook();
		assertEquals("facebook-full", shown());
		closeAndReload(FullAdManager::hasLoadedFacebook);

		// Facebook is favoured but has no units: nothing is shown until AdMob's ad loads, then AdMob's.
		FullAdManager.init(activity, new String[] { "admob-only" }, new String[0], 2);
		// Cleared so that a null latest dialog proves showRandom showed nothing.
		ShadowDialog.reset();
		FullAdManager.showRandom();
		assertNull(ShadowDialog.getLatestDialog());
		idle();
		FullAdManager.showRandom();
		assertEquals("admob-only", shown());
		closeAndReload(FullAdManager::hasLoadedAdmob);

		// With bit 4 set, all five picks are the first unit, never a random one.
		FullAdManager.init(activity, new String[] { "first", "second", "third" }, new String[0], 4);
		idle();
		for (int i = 0; i < 5; i++) {
			FullAdManager.showRandom();
			assertEquals("first", shown());
			close();
			idle();
		}
	}
}
