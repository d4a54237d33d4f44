// Plain stand-in for the AdMob SDK's native ad image (ad services are not rebuilt here).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
	/** An image of the ad: a plain drawable of one colour. */
	public static class Image {
		private final Drawable drawable;

		Image(int color) {
			drawable = new ColorDrawable(color);
		}

		public Drawable getDrawable() {
			return drawable;
		}
	}
}
