// Plain stand-in for the AdMob SDK's native ad (ad services are not rebuilt here): its texts are made from
// its unit id and its images are plain drawables.
package com.google.android.gms.ads.x;

import android.graphics.Color;

import com.google.android.gms.ads.u;

import java.util.Collections;
import java.util.List;

public class l {
	private final String unitId;
	private final com.google.android.gms.ads.c_2 listener;
	private final u videoController = new u();

	public l(String unitId, com.google.android.gms.ads.c_2 listener) {
		this.unitId = unitId;
		this.listener = listener;
	}

	/** Reports a click of a view registered for clicks. */
	void click() {
		listener.s();
	}

	/** The body. */
	public String b() {
		return unitId + " body";
	}

	/** The call to action. */
	public String c() {
		return "Open " + unitId;
	}

	/** The headline. */
	public String d() {
		return unitId + " headline";
	}

	/** The icon. */
	public d_2.b_2 e() {
		return new d_2.b_2(Color.rgb(255, 152, 0));
	}

	/** The images. */
	public List<d_2.b_2> f() {
		return Collections.singletonList(new d_2.b_2(Color.rgb(3, 169, 244)));
	}

	/** The video controller. */
	public u j() {
		return videoController;
	}

	public interface a_2 {
		/** A native ad loaded. */
		void u(l ad);
	}
}
