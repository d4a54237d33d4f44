// Plain stand-in for the AdMob SDK's native ad loader (ad services are not rebuilt here); see standin.AdService.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.x.e_2;

import standin.AdService;

public class d_2 {
	private final a_2 builder;

	d_2(a_2 builder) {
		this.builder = builder;
	}

	/** Loads an ad: the native listener gets it, then the ad listener hears V(). */
	public void a(f_2 request) {
		AdService.load(new AdService.Result() {
			@Override
			public void loaded() {
				builder.adLoadedListener.u(new com.google.android.gms.ads.x.l(builder.unitId, builder.listener));
				builder.listener.V();
			}

			@Override
			public void failed(int errorCode) {
				builder.listener.H(errorCode);
			}
		});
	}

	public static class a_2 {
		private final String unitId;
		private com.google.android.gms.ads.x.l.a_2 adLoadedListener;
		private c_2 listener;
		private e_2 options;

		public a_2(Context context, String unitId) {
			this.unitId = unitId;
		}

		/** The listener that gets each loaded native ad. */
		public a_2 e(com.google.android.gms.ads.x.l.a_2 adLoadedListener) {
			this.adLoadedListener = adLoadedListener;
			return this;
		}

		/** The ad listener. */
		public a_2 f(c_2 listener) {
			this.listener = listener;
			return this;
		}

		/** The native ad options. */
		public a_2 g(e_2 options) {
			this.options = options;
			return this;
		}

		public d_2 a() {
			return new d_2(this);
		}
	}
}
