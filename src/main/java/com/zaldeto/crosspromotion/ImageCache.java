package com.zaldeto.crosspromotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image files under the app's cache folder, named by LayoutUtils.getLocalPath.
 */
public class ImageCache {
	private static File folder;

	public static void init(Context context) {
		folder = new File(context.getCacheDir(), "cp_images");
		// init must run before the other methods; until then folder is null and names resolve
		// against the working directory.
		folder.mkdirs();
	}

	public static boolean exists(String path) {
		return new File(folder, path).exists();
	}

	public static Bitmap getBitmap(String path) {
		return BitmapFactory.decodeFile(new File(folder, path).getPath());
	}

	/**
	 * Writes the stream to a temporary file first, so that exists() never sees a partial image.
	 */
	public static void save(String path, InputStream is) {
		File tmp = new File(folder, path + ".tmp");
		// The try closes the caller's stream as well.
		try (InputStream in = is; OutputStream out = new FileOutputStream(tmp)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Logger.exception("ImageCache", "save " + path, e);
			// A failed copy leaves neither the .tmp file nor the image, so exists() stays false
			// and a later save can try again.
			tmp.delete();
			return;
		}
		tmp.renameTo(new File(folder, path));
	}
}
