// Plain stand-in for the AdMob SDK's native media view (ad services are not rebuilt here).
package com.google.android.gms.ads.x;

import android.content.Context;
import android.widget.FrameLayout;

public class c_2 extends FrameLayout {
	public c_2(Context context) {
		super(context);
	}
}
