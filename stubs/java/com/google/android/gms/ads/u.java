// Plain stand-in for the AdMob SDK's video controller (ad services are not rebuilt here).
package com.google.android.gms.ads;

public class u {
	private a_2 callbacks;

	/** Whether the ad has video: the stand-in's ads carry plain images only. */
	public boolean a() {
		return false;
	}

	/** The video lifecycle callbacks. */
	public void b(a_2 callbacks) {
		this.callbacks = callbacks;
	}

	public abstract static class a_2 {
		/** The video ended. */
		public void a() {
		}
	}
}
