// Plain stand-in for the Facebook Audience Network SDK's media view (ad services are not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

public class MediaView extends ImageView {
	public MediaView(Context context) {
		super(context);
	}
}
