/*
 * Base class for the Robolectric tests. Before each test it makes sure a CpServer is serving a
 * temp folder on the port of R.string.cp_base_url. It then rewrites the default exit, pop and
 * more-games files and three 60x40 images, and clears recorded clicks. After each test it closes
 * any promotion window and resets AdService.failCode. The static helpers run the main looper,
 * count log lines and search the view tree of the window that CrossPromotion adds.
 */
package example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.crosspromotion.CrossPromotion;
import com.zaldeto.crosspromotion.R;
import cpserver.CpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.AdService;

/** Shared setup: the stand-in server on the base URL's port, serving data files that each test writes. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
	static final String EXIT_LINK = "market://details?id=exit.game";
	static final String POP_LINK = "market://details?id=pop.game";
	static File data;
	static CpServer server;
	static String base;
	HostActivity activity;

	@Before
	public void startServer() throws Exception {
		// server, data and base are static, so they are set up by the first test that finds server
		// null and then reused.
		if (server == null) {
			base = RuntimeEnvironment.getApplication().getString(R.string.cp_base_url);
			data = Files.createTempDirectory("cp").toFile();
			server = new CpServer(Uri.parse(base).getPort(), data);
		}
		// These files are rewritten before every test, which undoes any edits or deletions made by
		// the previous test.
		write("exit.json", "{\"imageUrl\":\"" + base + "exit.png\",\"link\":\"" + EXIT_LINK + "\"}");
		write("pop.json", "[{\"link\":\"" + POP_LINK + "\",\"bgColor\":\"#FF9800\",\"portraitImageUrl\":\""
			+ base + "pop_p.png\",\"landscapeImageUrl\":\"" + base + "pop_l.png\"}]");
		write("moregame.html", "<html><body>More games</body></html>");
		for (String name : new String[] { "exit.png", "pop_p.png", "pop_l.png" }) {
			image(name);
		}
		// Clearing here means each test only sees the clicks it caused itself.
		server.clicks.clear();
	}

	@After
	public void cleanUp() {
		CrossPromotion.dismissIfShowing();
		// Resetting failCode to 0 keeps a test that forces load failures from making the next
		// test's loads fail.
		AdService.failCode = 0;
	}

	HostActivity start() {
		activity = Robolectric.buildActivity(HostActivity.class).setup().get();
		return activity;
	}

	static void write(String name, String text) throws Exception {
		Files.write(new File(data, name).toPath(), text.getBytes("UTF-8"));
	}

	static void image(String name) throws Exception {
		// This is a solid 60 x 40 bitmap, and tests check its width of 60 to tell that the real
		// image was drawn.
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3F51B5);
		try (FileOutputStream out = new FileOutputStream(new File(data, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void idle() {
		// Runs every task queued on Robolectric's paused main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 20 ms give the ten-second limit. Background work can finish during the
		// sleep, and whatever it posts to the main looper runs in idle().
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		// Fails the test if the condition never became true within the limit.
		assertTrue(condition.getAsBoolean());
	}

	/** How many log lines hold the text. */
	static long logged(String text) {
		return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
	}

	/** The cross-promotion window added last, or null when none is open. */
	static View window() {
		List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
		// This expects at least one window view. Only a RelativeLayout root counts as a promotion
		// window, so any other last window gives null.
		View last = views.get(views.size() - 1);
		return last instanceof RelativeLayout ? last : null;
	}

	static Predicate<View> showing(String text) {
		return v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text);
	}

	static Predicate<View> tagged(Object tag) {
		// The call is tag.equals, so views with a null tag never match and Integer tags compare by
		// value.
		return v -> tag.equals(v.getTag());
	}

	/** An image view that draws the bitmap. */
	static Predicate<View> drawn(Bitmap bitmap) {
		return v -> v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
			&& ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().sameAs(bitmap);
	}

	/** The first view below root that passes the test. */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View root, Predicate<View> test) {
		// The search is depth-first, checking root before its children and children in index
		// order.
		if (test.test(root)) {
			return (T) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
