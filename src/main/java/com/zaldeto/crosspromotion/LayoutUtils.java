package com.zaldeto.crosspromotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LayoutUtils {
	/**
	 * The image cache's file name for a URL: one name per URL. No URL gives a name that no saved image has.
	 */
	public static String getLocalPath(String url) {
		// The same URL always maps to the same name, so a cached image is found again after a
		// restart.
		return url == null ? "none" : UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
	}

	/**
	 * A size designed for a screen of base pixels, scaled to one of screen pixels.
	 */
	public static int scaleSize(int size, int base, int screen) {
		// Multiplies before dividing so integer division does not lose precision early: 100 at
		// base 320 on a 1080 screen gives 337.
		return size * screen / base;
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 rounds to nearest: 41 dp at density 2.625 gives 108 rather than 107.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The asset's bitmap, or null when there is no such asset.
	 */
	public static Bitmap loadAssetBitmap(Context context, String name) {
		try (InputStream is = context.getAssets().open(name)) {
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			return null;
		}
	}
}
