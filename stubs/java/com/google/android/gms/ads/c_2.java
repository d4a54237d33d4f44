// Plain stand-in for the AdMob SDK's ad listener (ad services are not rebuilt here).
package com.google.android.gms.ads;

public abstract class c_2 {
	/** The ad closed. */
	public void C() {
	}

	/** The load failed with the error code. */
	public void H(int errorCode) {
	}

	/** The ad loaded. */
	public void V() {
	}

	/** The ad opened. */
	public void W() {
	}

	/** The ad was clicked. */
	public void s() {
	}
}
