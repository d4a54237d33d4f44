// Plain stand-in for the AdMob SDK's native ad image (ad services are not rebuilt here).
package com.google.android.gms.ads.x;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class d_2 {
	/** An image of the ad: a plain drawable of one colour. */
	public static class b_2 {
		private final Drawable drawable;

		b_2(int color) {
			drawable = new ColorDrawable(color);
		}

		public Drawable a() {
			return drawable;
		}
	}
}
