// Plain stand-in for the AdMob SDK's native media view (ad services are not rebuilt here).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
	public MediaView(Context context) {
		super(context);
	}
}
