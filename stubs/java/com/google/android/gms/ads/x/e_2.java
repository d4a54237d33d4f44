// Plain stand-in for the AdMob SDK's native ad options (ad services are not rebuilt here).
package com.google.android.gms.ads.x;

import com.google.android.gms.ads.v;

public class e_2 {
	private final v videoOptions;

	e_2(v videoOptions) {
		this.videoOptions = videoOptions;
	}

	public static class a_2 {
		private v videoOptions;

		/** The video options. */
		public a_2 f(v videoOptions) {
			this.videoOptions = videoOptions;
			return this;
		}

		public e_2 a() {
			return new e_2(videoOptions);
		}
	}
}
