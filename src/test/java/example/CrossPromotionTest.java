/*
 * Tests how CrossPromotion fetches exit and pop data from the test server, caches their images,
 * and behaves when data or images are missing or unparsable. Each test writes or deletes files in
 * HostTest's data folder and starts HostActivity, whose onCreate triggers both fetches. It then
 * polls the log, cache and window views with await before asserting.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.zaldeto.crosspromotion.CrossPromotion;
import com.zaldeto.crosspromotion.ImageCache;
import com.zaldeto.crosspromotion.LayoutUtils;
import com.zaldeto.crosspromotion.model.AdItem;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class CrossPromotionTest extends HostTest {
	@Test
	public void exitImageIsFetchedCachedAndDrawnIntoTheOpenDialog() throws Exception {
		// The exit image file is not written yet, so the first fetch logs a failure and the opened
		// dialog can only show "Loading...".
		write("exit.json", "{\"imageUrl\":\"" + base + "exit_late.png\",\"link\":\"" + EXIT_LINK + "\"}");
		start();
		await(() -> logged("exit_late.png] fails") == 1);
		activity.onBackPressed();
		View ad = find(window(), tagged(1000));
		assertNotNull(find(ad, showing("Loading...")));

		// After the image is written, a fresh fetch caches it and the already open dialog gains an
		// ImageView tagged with the link.
		image("exit_late.png");
		CrossPromotion.fetchExitData();
		await(() -> find(ad, v -> v instanceof ImageView) != null);
		assertTrue(ImageCache.exists(LayoutUtils.getLocalPath(base + "exit_late.png")));
		ImageView image = find(ad, v -> v instanceof ImageView);
		assertEquals(EXIT_LINK, image.getTag());
		// 60 is the width of every bitmap that HostTest.image writes.
		assertEquals(60, ImageCache.getBitmap(LayoutUtils.getLocalPath(base + "exit_late.png")).getWidth());
	}

	@Test
	public void popItemsTakeThePortraitImageWhichIsFetchedOnce() throws Exception {
		start();
		await(CrossPromotion::hasPopContent);
		AdItem item = CrossPromotion.getPopItems().get(0);
		assertEquals(POP_LINK, item.link);
		assertEquals(base + "pop_p.png", item.imageUrl);
		// After a second fetch the test expects exactly one "Local Image" log line for the
		// portrait URL.
		CrossPromotion.fetchPopData();
		await(() -> logged("Local Image [" + base + "pop_p.png]") == 1);
	}

	@Test
	@Config(qualifiers = "land")
	public void popItemsTakeTheLandscapeImageInLandscape() throws Exception {
		start();
		await(CrossPromotion::hasPopContent);
		assertEquals(base + "pop_l.png", CrossPromotion.getPopItems().get(0).imageUrl);
	}

	@Test
	public void failedAndUnparsableAnswersLeaveTheDataAsItWas() throws Exception {
		// With both data files gone, the server answers both requests with a failure, which shows
		// up as two logged "Unexpected code" lines.
		new File(data, "exit.json").delete();
		new File(data, "pop.json").delete();
		List<AdItem> before = CrossPromotion.getPopItems();
		start();
		await(() -> logged("Data fails.Unexpected code") == 2);
		write("exit.json", "not json");
		write("pop.json", "{}");
		CrossPromotion.fetchExitData();
		CrossPromotion.fetchPopData();
		await(() -> logged("Gson DataExit error.") + logged("Gson PopWindow error.") == 2);
		// assertSame requires the very same list object, not just an equal one.
		assertSame(before, CrossPromotion.getPopItems());
		activity.onBackPressed();
		assertNotNull(find(window(), showing("Loading...")));
	}

	@Test
	public void adsWithoutAnImageShowLoadingOrNothing() throws Exception {
		// Neither pop item can get a cached image in portrait, because a.png is never written and
		// item b has only a landscape image. Both items parse, but hasPopContent stays false.
		write("exit.json", "{\"link\":\"market://details?id=com.example.noimage\"}");
		write("pop.json", "[{\"link\":\"market://details?id=a\",\"portraitImageUrl\":\"" + base + "a.png\"},"
			+ "{\"link\":\"https://example.org/b\",\"landscapeImageUrl\":\"" + base + "b.png\"}]");
		start();
		await(() -> logged("com.example.noimage") == 1 && CrossPromotion.getPopItems().size() == 2);
		assertFalse(CrossPromotion.hasPopContent());
		CrossPromotion.showPopWindow();
		assertNull(window());
		activity.onBackPressed();
		assertNotNull(find(window(), showing("Loading...")));
		// The view tagged 1 closes the exit dialog.
		find(window(), tagged(1)).performClick();
		idle();
		assertNull(window());
	}
}
