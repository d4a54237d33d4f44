/*
 * Builds the promotion screen in code, with a cancel image at the top right and a scroll view
 * below it. The scroll view holds one full-width image for each pop item from CrossPromotion that
 * has a link and an image already saved in ImageCache. Items missing either are skipped, so the
 * list can be empty and leave only the cancel image. Unless "display_play" is false, a Yes image
 * under each picture opens the item's link and reports the click.
 */
package com.zaldeto.crosspromotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zaldeto.crosspromotion.model.AdItem;

import java.util.List;

/**
 * The promotion screen: each pop item with a link and a cached image, with a Yes button that opens
 * the link when "display_play" is set; Cancel closes the screen.
 */
public class CpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default is true, so a missing extra shows the Yes images and only an explicit false
		// hides them.
		boolean displayPlay = getIntent().getBooleanExtra("display_play", true);

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(Color.WHITE);

		ImageView cancelView = new ImageView(this);
		cancelView.setImageBitmap(CrossPromotion.getCancelBitmap());
		cancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 40 dp is rounded to the nearest pixel, for example 40 * 2.0 + 0.5 = 80.5, which becomes
		// 80 px at density 2.0.
		int cancelSize = LayoutUtils.dip2px(this, 40);
		LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(cancelSize, cancelSize);
		cancelLp.gravity = Gravity.RIGHT;
		mainLayout.addView(cancelView, cancelLp);

		LinearLayout itemsLayout = new LinearLayout(this);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(itemsLayout);
		// The scroll view fills the height left under the cancel image.
		mainLayout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		List<AdItem> items = CrossPromotion.getPopItems();
		for (int i = 0; i < items.size(); i++) {
			// The item is final because the Yes click listener captures it.
			final AdItem item = items.get(i);
			String imgPath = LayoutUtils.getLocalPath(item.imageUrl);
			// A null image URL maps to a file name that no saved image has, so such items are
			// dropped here along with empty links.
			if (TextUtils.isEmpty(item.link) || !ImageCache.exists(imgPath)) {
				continue;
			}
			ImageView imageView = new ImageView(this);
			imageView.setAdjustViewBounds(true);
			imageView.setImageBitmap(ImageCache.getBitmap(imgPath));
			itemsLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			if (displayPlay) {
				ImageView yesView = new ImageView(this);
				yesView.setImageBitmap(CrossPromotion.getYesBitmap());
				yesView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
						// The viewer is started first, and then the reporter's run() is called
						// directly on this click, not handed to another thread.
						new CrossPromotion.ClickReporter(item.link).run();
					}
				});
				LinearLayout.LayoutParams yesLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				yesLp.gravity = Gravity.CENTER_HORIZONTAL;
				itemsLayout.addView(yesView, yesLp);
			}
		}
		setContentView(mainLayout);
	}
}
