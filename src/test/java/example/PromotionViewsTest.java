/*
 * Tests the views that CrossPromotion shows: the exit dialog, the pop window, the more-games page
 * and CpActivity, each found by tag, text or drawn bitmap. A click on an ad must start an
 * ACTION_VIEW activity for its link, close the window and post the click to the server, all of
 * which opened checks. The last test catches System.exit through a security manager to check that
 * the exit dialog's button exits with status 0.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zaldeto.crosspromotion.CpActivity;
import com.zaldeto.crosspromotion.CpUrls;
import com.zaldeto.crosspromotion.CrossPromotion;
import com.zaldeto.crosspromotion.ImageCache;
import com.zaldeto.crosspromotion.LayoutUtils;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class PromotionViewsTest extends HostTest {
	/** The link's viewer was started, the click is posted and the window is gone. */
	void opened(Activity from, String link) throws Exception {
		// getNextStartedActivity takes the oldest intent the activity has started that no earlier
		// call has taken.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " " + link, intent.getAction() + " " + intent.getDataString());
		idle();
		assertNull(window());
		// The click reaches the server asynchronously, so this waits for it rather than asserting
		// at once.
		await(() -> server.clicks.contains(link));
	}

	@Test
	public void exitDialogShowsTheExitAdAndHides() throws Exception {
		start();
		// Waiting for the cached exit image makes the dialog show the picture instead of
		// "Loading...".
		await(() -> ImageCache.exists(LayoutUtils.getLocalPath(base + "exit.png")));
		activity.onBackPressed();
		assertNotNull(find(window(), showing("You May Like")));
		ImageView ad = find(window(), tagged(EXIT_LINK));
		assertEquals(60, ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth());
		find(window(), tagged(1)).performClick();
		assertNull(window());

		// The first press opens the dialog and the second closes it through dismissIfShowing,
		// leaving nothing else to dismiss.
		activity.onBackPressed();
		activity.onBackPressed();
		assertNull(window());
		assertFalse(CrossPromotion.dismissIfShowing());

		activity.onBackPressed();
		find(window(), tagged(EXIT_LINK)).performClick();
		opened(activity, EXIT_LINK);
	}

	@Test
	public void popWindowShowsTheFirstCachedItemAndItsButtonsWork() throws Exception {
		start();
		await(CrossPromotion::hasPopContent);
		CrossPromotion.showPopWindow();
		// The frame is found by its background 0xFFFF9800, which is the "#FF9800" bgColor from
		// pop.json.
		View frame = find(window(), v -> v.getBackground() instanceof ColorDrawable
			&& ((ColorDrawable) v.getBackground()).getColor() == 0xFFFF9800);
		assertNotNull(find(frame, tagged(POP_LINK)));
		// The view tagged 10 closes the pop window.
		find(window(), tagged(10)).performClick();
		assertNull(window());

		CrossPromotion.showPopWindow();
		find(window(), drawn(CrossPromotion.getYesBitmap())).performClick();
		opened(activity, POP_LINK);
	}

	@Test
	public void moreGamesPageKeepsItsUrlAndSendsOtherLinksOut() {
		start();
		CrossPromotion.showMoreGame();
		assertNotNull(find(window(), showing("MoreGame")));
		WebView web = find(window(), v -> v instanceof WebView);
		ShadowWebView page = shadowOf(web);
		assertEquals(CpUrls.getMoreGameUrl(), page.getLastLoadedUrl());
		// A link that is not the more-games page is taken away from the WebView (true is returned)
		// and opened by starting an activity.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, POP_LINK));
		assertEquals(POP_LINK, shadowOf(activity).getNextStartedActivity().getDataString());
		// Loading about:blank first lets the next check show that the client itself loads the
		// more-games URL in the view, starting no activity.
		web.loadUrl("about:blank");
		page.getWebViewClient().shouldOverrideUrlLoading(web, CpUrls.getMoreGameUrl());
		assertEquals(CpUrls.getMoreGameUrl(), page.getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());
		CrossPromotion.hideCp();
		assertNull(window());
	}

	@Test
	public void promotionScreenListsCachedItemsWithYesAndCancel() throws Exception {
		start();
		await(CrossPromotion::hasPopContent);
		CrossPromotion.openCpActivityDefault();
		// The started intent is only recorded, so the screen is built from it by hand.
		CpActivity screen = Robolectric.buildActivity(CpActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		View content = screen.findViewById(android.R.id.content);
		assertNotNull(find(content, drawn(ImageCache.getBitmap(LayoutUtils.getLocalPath(base + "pop_p.png")))));
		find(content, drawn(CrossPromotion.getYesBitmap())).performClick();
		// The screen, not the host activity, started the viewer.
		opened(screen, POP_LINK);
		find(content, drawn(CrossPromotion.getCancelBitmap())).performClick();
		assertTrue(screen.isFinishing());

		// false sets "display_play" to false, so no Yes image is added.
		CrossPromotion.openCpActivity(false);
		screen = Robolectric.buildActivity(CpActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertNull(find(screen.findViewById(android.R.id.content), drawn(CrossPromotion.getYesBitmap())));
	}

	@Test
	public void yesExitsThroughTheCallbackAndNothingShowsWithoutCachedImages() throws Exception {
		// Deleting the only pop image makes its fetch fail, so no pop item has a cached image.
		new File(data, "pop_p.png").delete();
		start();
		await(() -> logged("pop_p.png] fails") == 1);
		CrossPromotion.showPopWindow();
		assertNull(window());
		CrossPromotion.openCpActivityDefault();
		// With nothing to list, no activity is started.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(CrossPromotion.dismissIfShowing());

		activity.onBackPressed();
		// This allows every permission but turns System.exit into a SecurityException that carries
		// the status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			find(window(), tagged(0)).performClick();
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// The exit callback's finish has still taken effect even though exit threw.
		assertTrue(activity.isFinishing());
	}
}
