// Plain stand-in for the AdMob SDK's interstitial (ad services are not rebuilt here); see standin.AdService.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdService;

public class l {
	private final Context context;
	private String unitId;
	private c_2 listener;
	private boolean loaded;

	public l(Context context) {
		this.context = context;
	}

	/** The unit id. */
	public void f(String unitId) {
		this.unitId = unitId;
	}

	/** The listener. */
	public void d(c_2 listener) {
		this.listener = listener;
	}

	/** Whether an ad is loaded; showing an ad uses it up. */
	public boolean b() {
		return loaded;
	}

	/** Loads an ad. */
	public void c(f_2 request) {
		AdService.load(new AdService.Result() {
			@Override
			public void loaded() {
				loaded = true;
				listener.V();
			}

			@Override
			public void failed(int errorCode) {
				listener.H(errorCode);
			}
		});
	}

	/** Shows the loaded ad, which is then used up. */
	public void i() {
		loaded = false;
		listener.W();
		AdService.showInterstitial(context, unitId, new Runnable() {
			@Override
			public void run() {
				listener.C();
			}
		});
	}
}
