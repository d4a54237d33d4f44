// Plain stand-in for the Facebook Audience Network SDK's AdChoices view (ad services are not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
	public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
		super(context);
		setText("AdChoices");
	}
}
