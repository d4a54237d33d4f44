/*
 * Shows cross-promotion overlays on top of an Activity: an exit dialog with an ad image, a pop-up
 * ad, and a full-screen "MoreGame" web page. Each overlay is built in code and attached straight
 * to the activity's WindowManager. The fetch methods download JSON ad configs and images on OkHttp
 * threads into the static adData and popItems fields and ImageCache, and click handlers open links
 * and post click reports. All state is static and shared: init must run first, because every show
 * method casts the stored context to an Activity, and loadButtonImages must run before any dialog
 * is shown so the button bitmaps exist. rootLayout holds the overlay currently attached, and
 * hideCp removes it.
 */
package com.zaldeto.crosspromotion;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldeto.crosspromotion.model.AdItem;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Every field and method is static, so a process has one context, one attached overlay and one set
 * of fetched data and bitmaps.
 */
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class CrossPromotion {

	// 设置遮罩颜色
	private static int overlayColor = Color.parseColor("#77000000");

	// Context对象
	private static Context context;
	// handler
	private static Handler handler = new Handler();
	// 根布局
	private static RelativeLayout rootLayout;
	// More布局
	private static LinearLayout moreLayout;
	// 广告数据
	private static AdItem adData;
	// Replaced wholesale by fetchPopData; before the first successful fetch it is null, which
	// hasPopContent and openCpActivity treat as "no content".
	private static List<AdItem> popItems;

	// 按钮类型
	private static enum ButtonType {
		/**
		 * More never gets a bitmap: loadButtonImages skips it, so buttonBitmaps.get(More) returns
		 * null.
		 */
		Yes, Cancel, More
	}

	// Filled by loadButtonImages with Yes and Cancel entries; it stays null until that method
	// runs, and showExitDialog and showAdPopup read it directly.
	private static HashMap<ButtonType, Bitmap> buttonBitmaps;

	// 广告的business img
	private static Bitmap topBgBitmap, bottomBgBitmap, closeBitmap, yesBitmap,
			noBitmap;

	// Run by ExitClickListener just before System.exit(0), so it is the last code the app gets to
	// run on a confirmed exit.
	private static ExitCallback exitListener;
	// Limits this spec to TLS 1.2, 1.1 and 1.0 and four GCM cipher suites; it is tried first in
	// httpClient's list.
	static final ConnectionSpec tlsSpec = new ConnectionSpec.Builder(
			ConnectionSpec.MODERN_TLS)
			.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
			.cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
					CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
					CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
					CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
			.build();
	// Delegates every check to the platform's default HttpsURLConnection verifier instead of
	// OkHttp's built-in one.
	private static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier()
					.verify(hostname, session);
		}
	};
	// One client is shared by the config fetches, image downloads and click reports; the spec list
	// includes CLEARTEXT, so plain http URLs are also accepted.
	private static final OkHttpClient httpClient = new OkHttpClient.Builder()
			.connectionSpecs(Arrays.asList(tlsSpec, ConnectionSpec.COMPATIBLE_TLS,
					ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
			.hostnameVerifier(hostnameVerifier).build();

	/**
	 * Exit回调接口
	 */
	public interface ExitCallback {
		public void onExit();
	}

	// Replaces any earlier callback; passing null leaves the exit path with only System.exit.
	public static void setExitCallback(ExitCallback callback) {
		exitListener = callback;
	}

	/**
	 * 初始化广告
	 * 
	 * @param context_
	 */
	public static void init(Context context_) {
		// Must be an Activity: showExitDialog, showMoreGame, showAdPopup and hideCp all cast it to
		// one.
		context = context_;

		// 设置DeviceID Urls
		DeviceInfo info = new DeviceInfo(context);
		// The device id is handed to CpUrls before CpUrls.init runs with the context.
		CpUrls.setDeviceId(info.getDeviceId().toString());

		ImageCache.init(context);
		CpUrls.init(context);
	}

	// redraw the cp when the cp image has already loaded
	private static void redrawCpImage() {
		// Acts only while the exit dialog is attached: showExitDialog tags rootLayout with 999,
		// while showMoreGame and showAdPopup leave the tag null, so their overlays fail the getTag
		// check.
		if (rootLayout != null && rootLayout.getTag() != null && adData != null) {
			int _tag = Integer.parseInt(rootLayout.getTag().toString());
			if (_tag == 999) {
				// 9991000 and 1000 are the tags showExitDialog gives to mainContent and to the
				// white ad container inside it.
				int contentId = 9991000;
				View main_ = rootLayout.findViewWithTag(contentId);
				final RelativeLayout tmpContentLayout = (RelativeLayout) main_.findViewWithTag(1000);
				if (tmpContentLayout != null) {
					try {
						// Posted to the shared handler so the view changes run on its looper
						// instead of the OkHttp thread that triggered the refresh.
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Clears the "Loading..." text showExitDialog placed there; unlike
								// showExitDialog, this path adds only the full-size image and no
								// corner button.
								tmpContentLayout.removeAllViews();

								String imgPath = LayoutUtils.getLocalPath(adData.imageUrl);
								ImageView imgv = new ImageView(context);
								Bitmap img = ImageCache.getBitmap(imgPath);
								imgv.setImageBitmap(img);
								imgv.setScaleType(ScaleType.FIT_XY);
								imgv.setTag(adData.link);
								imgv.setOnClickListener(new AdClickListener());
								LayoutParams contentLp = new LayoutParams(
										LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

								tmpContentLayout.addView(imgv, contentLp);
							}
						});
					} catch (Exception e) {
						Logger.exception("ZYCrossPromotion", "redrawing cp image",
								e);
					}
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	public static void showExitDialog() {
		// Throws ClassCastException unless init received an Activity.
		final Activity activity = (Activity) context;
		rootLayout = new RelativeLayout(context);
		// The 999 tag is what redrawCpImage checks to know this overlay is the exit dialog.
		rootLayout.setTag(999);
		rootLayout.setBackgroundColor(overlayColor);
		rootLayout.setFocusable(true);
		rootLayout.requestFocus();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Swaps the sides in landscape so the sizes below are always computed against the portrait
		// layout; a 1920x1080 landscape screen gives screenWidth 1080 and screenHeight 1920.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			screenWidth = dm.heightPixels;
			screenHeight = dm.widthPixels;
		}
		// Build Main Content
		LinearLayout mainContent = new LinearLayout(context);
		// Tag read back by redrawCpImage to find the ad container after the image downloads.
		mainContent.setTag(9991000);
		mainContent.setBackgroundColor(Color.GREEN);
		mainContent.setOrientation(LinearLayout.VERTICAL);

		// The height design value 750 equals the sum of the three rows added below: title 80, ad
		// area 520 and bottom panel 150, all against the same 1920 reference.
		int cWidth = LayoutUtils.scaleSize(1080, 1080,
				screenWidth);
		int cHeight = LayoutUtils.scaleSize(750, 1920,
				screenHeight);
		LayoutParams mcLp = new LayoutParams(
				cWidth, cHeight);
		mcLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(mainContent, mcLp);

		// Build the Title Bars
		RelativeLayout titleLayout = new RelativeLayout(context);

		// add background
		int version = android.os.Build.VERSION.SDK_INT;
		// 如果是android 4.1的系统
		if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			// setBackground exists only from API 16, so older systems fall back to the deprecated
			// setBackgroundDrawable; topBgBitmap comes from loadButtonImages.
			titleLayout.setBackground(new BitmapDrawable(context.getResources(),
					topBgBitmap));
		} else {
			titleLayout.setBackgroundDrawable(new BitmapDrawable(context
					.getResources(), topBgBitmap));
		}
		int titleHeight = LayoutUtils.scaleSize(80, 1920,
				screenHeight);
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
				cWidth, titleHeight);
		mainContent.addView(titleLayout, titleLp);

		TextView titleTv = new TextView(context);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.scaleSize(42,
				1920, screenHeight));
		titleTv.setText("You May Like");
		titleTv.setTextColor(Color.BLACK);
		titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		LayoutParams titleTvLp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayout.addView(titleTv, titleTvLp);

		ImageView closeBtn = new ImageView(context);
		closeBtn.setBackgroundColor(Color.TRANSPARENT);
		closeBtn.setScaleType(ScaleType.FIT_XY);
		closeBtn.setImageBitmap(closeBitmap);
		closeBtn.setOnClickListener(new ExitClickListener());
		// Tag 1 sends ExitClickListener to its hide-only branch.
		closeBtn.setTag(1); // Exit
		int cbSize = LayoutUtils.scaleSize(75, 1920,
				screenHeight);
		LayoutParams closeBtnLp = new LayoutParams(cbSize, cbSize);
		closeBtnLp.addRule(RelativeLayout.CENTER_VERTICAL);
		closeBtnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleLayout.addView(closeBtn, closeBtnLp);

		RelativeLayout ad_container = new RelativeLayout(context);
		// Tag 1000 lets redrawCpImage find this container inside mainContent.
		ad_container.setTag(1000);
		ad_container.setBackgroundColor(Color.WHITE);

		int adHeight = LayoutUtils.scaleSize(520, 1920,
				screenHeight);
		LinearLayout.LayoutParams ad_container_Lp = new LinearLayout.LayoutParams(
				cWidth, adHeight);
		mainContent.addView(ad_container, ad_container_Lp);

		// Placeholder shown until the ad image is cached; it is replaced either a few lines below
		// or later by redrawCpImage.
		TextView tmpTipTv = new TextView(context);
		tmpTipTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.scaleSize(80,
				1920, screenHeight));
		tmpTipTv.setText("Loading...");
		tmpTipTv.setTypeface(Typeface.DEFAULT_BOLD);
		tmpTipTv.setTextColor(Color.BLACK);
		LayoutParams tmpTipTvLp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tmpTipTvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		ad_container.addView(tmpTipTv, tmpTipTvLp);

		LinearLayout lowLayout = new LinearLayout(context);
		lowLayout.setOrientation(LinearLayout.VERTICAL);

		// add background
		if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			lowLayout.setBackground(new BitmapDrawable(context.getResources(),
					bottomBgBitmap));
		} else {
			lowLayout.setBackgroundDrawable(new BitmapDrawable(context
					.getResources(), bottomBgBitmap));
		}
		// The 150-unit bottom panel holds a 70-unit question row and an 80-unit button row.
		int lowLayoutHeight = LayoutUtils.scaleSize(150, 1920,
				screenHeight);
		LinearLayout.LayoutParams lowLayoutLp = new LinearLayout.LayoutParams(
				cWidth, lowLayoutHeight);
		mainContent.addView(lowLayout, lowLayoutLp);

		RelativeLayout lowTitleLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams lowTitleLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutUtils.scaleSize(70, 1920,
						screenHeight));
		lowLayout.addView(lowTitleLayout, lowTitleLp);

		TextView tipTv = new TextView(context);
		tipTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.scaleSize(48, 1920,
				screenHeight));
		tipTv.setText("Do you want to quit now?");
		tipTv.setTextColor(Color.BLACK);
		tipTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		LayoutParams tipTvLp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tipTvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		lowTitleLayout.addView(tipTv, tipTvLp);

		LinearLayout lowContainerLayout = new LinearLayout(context);
		int lowContainerLayoutHeight = LayoutUtils.scaleSize(80, 1920,
				screenHeight);
		LinearLayout.LayoutParams lowContainerLayoutLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, lowContainerLayoutHeight);
		lowLayout.addView(lowContainerLayout, lowContainerLayoutLp);

		int lContainerBtnWidth = LayoutUtils.scaleSize(
				193, 1080, screenWidth);
		int lContainerBtnHeight = LayoutUtils.scaleSize(70,
				1920, screenHeight);
		// Builds two buttons with weight 1 each, so they split the row in half: j = 0 shows
		// yesBitmap with tag 0, which exits the app, and j = 1 shows noBitmap with tag 1, which
		// only hides the dialog.
		for (int j = 0; j < 2; j++) {
			LinearLayout btnLayout = new LinearLayout(context);
			btnLayout.setGravity(Gravity.CENTER);

			LinearLayout.LayoutParams btnContainerLp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			btnContainerLp.weight = 1;
			btnContainerLp.gravity = Gravity.CENTER;

			LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(
					lContainerBtnWidth, lContainerBtnHeight);
			btnLp.gravity = Gravity.CENTER;

			ImageView btn = new ImageView(context);
			btn.setBackgroundColor(Color.TRANSPARENT);
			btn.setScaleType(ScaleType.FIT_XY);
			if (j == 0) {
				btn.setImageBitmap(yesBitmap);
			} else {
				btn.setImageBitmap(noBitmap);
			}
			btn.setOnClickListener(new ExitClickListener());
			btn.setTag(j);
			btnLayout.addView(btn, btnLp);
			lowContainerLayout.addView(btnLayout, btnContainerLp);
		}

		LayoutParams adLp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// If the image is already cached it is drawn now; otherwise fetchExitData downloads it and
		// refreshCpImage fills the container later, provided this dialog is still attached.
		if (adData != null) {
			String url = adData.imageUrl;
			String imgPath = LayoutUtils.getLocalPath(url);
			if (ImageCache.exists(imgPath)) {
				ad_container.removeAllViews();

				ImageView imgView = new ImageView(context);

				imgView.setImageBitmap(ImageCache.getBitmap(imgPath));
				imgView.setScaleType(ScaleType.FIT_XY);
				imgView.setTag(adData.link);
				imgView.setOnClickListener(new AdClickListener());
				ad_container.addView(imgView, adLp);

				int popWidth = LayoutUtils.scaleSize(360,
						1080, screenWidth);
				int popHeight = LayoutUtils.scaleSize(107,
						1920, screenHeight);

				ButtonType bType = ButtonType.Yes;
				ImageView iView = new ImageView(context);
				// Requires loadButtonImages to have run, since buttonBitmaps is dereferenced
				// directly.
				Bitmap bitmap = buttonBitmaps.get(bType);
				iView.setImageBitmap(bitmap);

				LayoutParams lParams = new LayoutParams(
						popWidth, popHeight);
				lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// Both the full image and the corner button carry the ad link as their tag, which
				// AdClickListener opens.
				iView.setTag(adData.link);
				iView.setOnClickListener(new AdClickListener());
				ad_container.addView(iView, lParams);
			}
		}

		// Create an animator for the pop-up effect.
		AnimatorSet set = new AnimatorSet();
		// Scale the dialog from zero up to its full size.
		set.playTogether(ObjectAnimator.ofFloat(mainContent, "scaleX", 0, 1),
				ObjectAnimator.ofFloat(mainContent, "scaleY", 0, 1));
		set.setDuration(300).start();

		// FLAG_NOT_FOCUSABLE keeps key focus, including the back key, with the activity window
		// underneath rather than this overlay.
		WindowManager.LayoutParams wnLp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 5,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// The overlay lives in the activity's WindowManager rather than its view tree, so hideCp
		// has to remove it with removeViewImmediate.
		activity.getWindowManager().addView(rootLayout, wnLp);
	}

	/**
	 * 打开广告
	 */

	public static void openCpActivityDefault() {
		// Defaults display_play to true.
		openCpActivity(true);
	}


	// Launches CpActivity only when at least one item has a non-empty link and an already cached
	// image; with no data, or no such item, nothing happens.
	public static void openCpActivity(boolean ifOpenGP) {
		if (popItems == null || popItems.size() == 0) {
			return;
		}
		Vector<AdItem> tmpItems = new Vector<AdItem>();
		for (int i = 0; i < popItems.size(); i++) {
			AdItem tmpAd = popItems.get(i);
			if (TextUtils.isEmpty(tmpAd.link))
				continue;
			String url = tmpAd.imageUrl;
			String imgPath = LayoutUtils.getLocalPath(url);
			if (ImageCache.exists(imgPath)) {
				tmpItems.add(tmpAd);
			}
		}
		if (tmpItems.size() > 0) {
			// onOpened is an empty hook in this class, called just before the activity starts.
			onOpened(true);
			Intent intent = new Intent(context, CpActivity.class);
			intent.putExtra("display_play", ifOpenGP);
			context.startActivity(intent);
		}
	}

	/**
	 * 显示更多游戏
	 */
	public static void showMoreGame() {
		// Reuses rootLayout without hiding a previous overlay first; ExitClickListener's tag 2
		// branch calls hideCp before coming here.
		Logger.debug("ZYCrossPromotion", " showMorePage ");
		final Activity activity = (Activity) context;
		rootLayout = new RelativeLayout(context);
		rootLayout.setBackgroundColor(overlayColor);

		// 设置有焦点
		rootLayout.setFocusable(true);
		rootLayout.requestFocus();

		LayoutParams rootLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		LinearLayout mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(Color.WHITE);
		rootLayout.addView(mLayout, rootLp);

		RelativeLayout titleLayout = new RelativeLayout(context);
		int[] colors = { Color.parseColor("#4dc4ff"),
				Color.parseColor("#177daf") };
		GradientDrawable gd = new GradientDrawable(Orientation.TOP_BOTTOM,
				colors);

		// The title bar is a fixed 50 dp high, converted with dip2px; the WebView below takes the
		// remaining space.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutUtils.dip2px(context, 50));
		llp.gravity = Gravity.CENTER;
		int version = android.os.Build.VERSION.SDK_INT;
		if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			titleLayout.setBackground(gd);
		} else {
			titleLayout.setBackgroundDrawable(gd);
		}
		titleLayout.setGravity(Gravity.CENTER);
		mLayout.addView(titleLayout, llp);

		TextView tipTv = new TextView(context);

		tipTv.setText("MoreGame");
		tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		tipTv.setTextColor(Color.parseColor("#003b58"));
		tipTv.setGravity(Gravity.CENTER);
		tipTv.setShadowLayer(1.0f, LayoutUtils.dip2px(context, 1),
				LayoutUtils.dip2px(context, 1), 0x68FFFFFF);
		LayoutParams tipTvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tipTvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayout.addView(tipTv, tipTvLp);

		/* Display Ad Data */
		final WebView webView = new WebView(context);
		mLayout.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		webView.setDrawingCacheEnabled(false);
		webView.setBackgroundColor(Color.TRANSPARENT);
		int sdk = android.os.Build.VERSION.SDK_INT;

		// 硬件加速问题
		if (sdk >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// setLayerType is called through reflection and any Throwable is swallowed, so the
			// WebView keeps its default layer type wherever the call fails.
			try {
				Method method = webView.getClass().getMethod("setLayerType",
						int.class, Paint.class);
				method.invoke(webView, View.LAYER_TYPE_SOFTWARE, null);
			} catch (Throwable t) {
				// setLayerType 不可用时保持默认
			}
		}

		WebSettings webSet = webView.getSettings();
		// JavaScript has to be on for the more-games page to run its scripts.
		webSet.setJavaScriptEnabled(true);
		webSet.setAppCacheEnabled(false);
		webSet.setUseWideViewPort(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only the more-games URL itself loads inside the WebView; any other link is
				// passed to openUrl as an ACTION_VIEW intent, and returning true tells the WebView
				// the navigation is already handled.
				if (url.equalsIgnoreCase(CpUrls.getMoreGameUrl())) {
					view.loadUrl(url);
				} else {
					openUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Logger.debug("ZYCrossPromotion", failingUrl + ",errorCode="
						+ errorCode + ",description=" + description);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});
		webView.loadUrl(CpUrls.getMoreGameUrl());

		// Unlike the two dialogs, this window sets only FLAG_NOT_FOCUSABLE, without the fullscreen
		// and watch-outside-touch flags.
		WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				5,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		activity.getWindowManager().addView(rootLayout, mLayoutParams);
	}

	/**
	 * 显示Pop弹出窗口
	 */
	public static void showPopWindow() {
		// Returns before hideCp when nothing qualifies, so an overlay that is already attached
		// stays on screen.
		if (!hasPopContent())
			return;

		// Clears any attached overlay first, because showAdPopup overwrites rootLayout.
		hideCp();
		// 显示第一个图片已缓存的广告
		for (int i = 0; i < popItems.size(); i++) {
			AdItem tmpAd = popItems.get(i);
			if (TextUtils.isEmpty(tmpAd.link))
				continue;
			String url = popItems.get(i).imageUrl;
			String imgPath = LayoutUtils.getLocalPath(url);
			if (ImageCache.exists(imgPath)) {
				showAdPopup(tmpAd);
				break;
			}
		}
	}

	// 弹出广告窗口
	private static void showAdPopup(AdItem ad) {
		final Activity activity = (Activity) context;
		rootLayout = new RelativeLayout(context);
		rootLayout.setBackgroundColor(overlayColor);
		// 设置有焦点
		rootLayout.setFocusable(true);
		rootLayout.requestFocus();

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// The swapped sizes feed only the button sizes; the popup box below uses the raw metrics.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			screenWidth = dm.heightPixels;
			screenHeight = dm.widthPixels;
		}
		// The popup takes 75% of each raw dimension; a 1080x1920 portrait screen gives 810x1440,
		// and a 1920x1080 landscape screen gives 1440x810.
		int w = (int) (dm.widthPixels * 0.75);
		int h = (int) (dm.heightPixels * 0.75);
		// A 2 dp margin on every side of the image lets bgColor show as a frame around it.
		int borderWidth = LayoutUtils.dip2px(context, 2.0f);

		// 设置大小
		LayoutParams rLp = new LayoutParams(w, h);
		RelativeLayout lLayout = new RelativeLayout(context);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse; an empty
		// bgColor leaves the box with no background.
		if (!TextUtils.isEmpty(ad.bgColor)) {
			lLayout.setBackgroundColor(Color.parseColor(ad.bgColor));
		}

		rLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(lLayout, rLp);

		ImageView iView = new ImageView(context);
		iView.setScaleType(ScaleType.FIT_XY);
		iView.setImageBitmap(ImageCache.getBitmap(LayoutUtils.getLocalPath(ad.imageUrl)));

		LayoutParams iParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		iParams.bottomMargin = borderWidth;
		iParams.leftMargin = borderWidth;
		iParams.rightMargin = borderWidth;
		iParams.topMargin = borderWidth;
		lLayout.addView(iView, iParams);

		iView.setTag(ad.link);
		iView.setOnClickListener(new AdClickListener());

		ButtonType[] btypes = new ButtonType[] { ButtonType.Cancel,
				ButtonType.Yes };

		// Starting size for the square close button; popHeight is reset to popWidth at the top of
		// each pass.
		int popWidth = LayoutUtils.scaleSize(50, 800, screenWidth);
		int popHeight;

		int border = LayoutUtils.scaleSize(10, 800,
				screenWidth);

		for (int i = 0; i < btypes.length; i++) {
			int _tag, _rule;
			popHeight = popWidth;
			ButtonType type;
			ImageView iv;
			switch (i) {
			// Pass 0 is the Cancel button, placed top right and tagged 10, which ExitClickListener
			// treats as hide.
			case 0:
				iv = new ImageView(context);
				type = ButtonType.Cancel;
				_tag = 10;
				_rule = RelativeLayout.ALIGN_PARENT_RIGHT;
				break;
			// Pass 1 is the Yes button, bottom centre; tag 2 here only steers the branches below,
			// because this button gets the ad link and AdClickListener instead.
			case 1:
				iv = new ImageView(context);
				popWidth = LayoutUtils.scaleSize(450, 1080,
						screenWidth);
				popHeight = LayoutUtils.scaleSize(134, 1920,
						screenHeight);
				border = LayoutUtils.scaleSize(10, 800,
						screenWidth);

				type = ButtonType.Yes;
				_tag = 2;
				_rule = RelativeLayout.CENTER_HORIZONTAL;
				break;
			default:
				continue;
			}

			iv.setImageBitmap(buttonBitmaps.get(type));
			// 只有关闭按钮拉伸填充
			if (_tag != 2) {
				iv.setScaleType(ScaleType.FIT_XY);
			}
			LayoutParams ivLp = new LayoutParams(popWidth, popHeight);
			// 是否在上方
			boolean bottom = false;
			if (_tag != 2) {
				ivLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			} else {
				bottom = true;
				ivLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			ivLp.addRule(_rule);
			// The bottom button opens the ad; any other button closes the popup through
			// ExitClickListener.
			if (bottom) {
				iv.setTag(ad.link);
				iv.setOnClickListener(new AdClickListener());
			} else {

				iv.setOnClickListener(new ExitClickListener());
				iv.setTag(_tag);
			}

			lLayout.addView(iv, ivLp);
		}

		// Create an animator for the pop-up effect.
		AnimatorSet set = new AnimatorSet();
		// Scale the popup from zero up to its full size.
		set.playTogether(
				ObjectAnimator.ofFloat(lLayout, "scaleX", 0, 1),
				ObjectAnimator.ofFloat(lLayout, "scaleY", 0, 1));
		set.setDuration(300).start();

		WindowManager.LayoutParams wnLp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 5,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		activity.getWindowManager().addView(rootLayout, wnLp);
	}

	/**
	 * Exit按钮点击事件
	 */
	private static class ExitClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag must be an integer, or parseInt throws NumberFormatException; a tag with no
			// matching case does nothing.
			switch (Integer.parseInt(v.getTag().toString())) {
			case 0: // Yes
				// 回调
				if (exitListener != null) {
					exitListener.onExit();
				}
				// System.exit(0) ends the process, so the break after it is never reached.
				System.exit(0);
				break;
			case 1: // Exit
				hideCp();
				break;
			case 2: // Info
				// Hides the current overlay before showMoreGame attaches a new one in its place.
				hideCp();
				showMoreGame();
				break;
			case 10:
				hideCp();
				break;
			}
		}
	}

	/**
	 * 广告点击事件
	 */
	private static class AdClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == 22332) {
				hideMoreLayout();
			}
			// The tag is the ad link set in showExitDialog, showAdPopup or redrawCpImage.
			String openURL = v.getTag().toString();
			// The link opens at once, while the click report and the overlay removal are posted to
			// the handler and run after this click dispatch returns, so the view is not removed
			// while it is still handling its own click.
			openUrl(openURL);
			handler.post(new ClickReporter(openURL));
			handler.post(new Runnable() {
				@Override
				public void run() {
					// 关闭窗口
					hideCp();
				}
			});
		}
	}

	/**
	 * 重绘Exit弹窗中的广告图片
	 */
	static void refreshCpImage() {
		// Called from OkHttp callback threads in fetchExitData; the post moves the work onto the
		// handler's looper.
		handler.post(new Runnable() {
			@Override
			public void run() {
				redrawCpImage();
			}
		});
	}

	// 异步加载Pop弹出广告窗口的图片
	private static void loadImages(Vector<String> urls) {
		for (int i = 0; i < urls.size(); i++) {
			final String url = urls.elementAt(i);
			final String imgPath = LayoutUtils.getLocalPath(url);
			// Skips URLs whose file is already cached, so repeated fetches download only new
			// images.
			if (ImageCache.exists(imgPath)) {
				Logger.debug("ZYCrossPromotion", "Local Image [" + url + "]");
				continue;
			}
			// maxStale of 365 days lets OkHttp accept a stored response up to a year stale instead
			// of going to the network.
			Request request = new Request.Builder()
					.url(url)
					.cacheControl(new CacheControl.Builder().maxStale(365,
							TimeUnit.DAYS).build()).build();
			httpClient.newCall(request).enqueue(new Callback() {
				@Override
				public void onResponse(Call call, Response response) {
					if (!response.isSuccessful()) {
						Logger.error(
								"ZYCrossPromotion",
								"Load Image["
										+ call.request().url()
										+ "] fails");
					} else {
						InputStream is = response.body().byteStream();
						// Nothing is redrawn after the save; the image counts as pop content the
						// next time hasPopContent or showPopWindow checks the cache.
						ImageCache.save(imgPath, is);
						Logger.debug("ZYCrossPromotion", "Load Image["
								+ call.request().url() + "] Secc");
					}
				}

				@Override
				public void onFailure(Call call, IOException e) {
					Logger.error("ZYCrossPromotion",
							"Load PopWindow Image Fails. " + e.getMessage());
				}
			});
		}
	}

	/**
	 * 通过resimage目录查找Bitmap
	 * 
	 * @param name
	 */
	private static Bitmap loadResourceBitmap(String name) {
		Bitmap bm;
		// For "ic_newexit_close.png" it first tries the classpath resource
		// "/com/zaldeto/crosspromotion/resimage/ic_newexit_close.png", then the asset of the same
		// path without the leading slash.
		name = "/com/zaldeto/crosspromotion/resimage/" + name;
		// decodeStream returns null when getResourceAsStream finds nothing, and a null result
		// triggers the asset fallback.
		bm = BitmapFactory.decodeStream(CrossPromotion.class
				.getResourceAsStream(name));
		if (bm == null)
			bm = LayoutUtils.loadAssetBitmap(context, name.substring(1));
		return bm;
	}

	/**
	 * 获取取消按钮图片
	 */
	public static Bitmap getCancelBitmap() {
		// Returns null until loadButtonImages has run, and throws NullPointerException before it
		// does, because buttonBitmaps itself is still null.
		return buttonBitmaps.get(ButtonType.Cancel);
	}

	/**
	 * 获取PopItem
	 */
	public static List<AdItem> getPopItems() {
		// Returns the live list, including the imageUrl values fetchPopData wrote into each item.
		return popItems;
	}

	/**
	 * 获取Yes按钮图片
	 */
	public static Bitmap getYesBitmap() {
		return buttonBitmaps.get(ButtonType.Yes);
	}

	public static <T> List<T> parseList(String jsonStr, Class<T[]> clazz) {
		// Gson returns null for an empty body, and Arrays.asList(null) then throws
		// NullPointerException, which fetchPopData catches and logs.
		T[] arr = new Gson().fromJson(jsonStr, clazz);
		// The result is a fixed-size list backed by the parsed array.
		return Arrays.asList(arr);
	}

	public static void hideCp() {
		Logger.debug("ZYCrossPromotion", " hideExitCP ");
		// Does nothing when no overlay is attached; clearing rootLayout afterwards is what makes
		// dismissIfShowing and redrawCpImage see that nothing is shown.
		if (rootLayout != null) {
			Activity activity = (Activity) context;
			rootLayout.removeAllViews();
			rootLayout.destroyDrawingCache();
			rootLayout.setVisibility(View.GONE);
			activity.getWindowManager().removeViewImmediate(rootLayout);
			rootLayout = null;
		}
	}

	public static void hideMoreLayout() {
		if (moreLayout != null) {
			moreLayout.setVisibility(View.GONE);
		}
	}

	/*
	 * 加载提示按钮图片
	 */
	public static void loadButtonImages() {
		// Each call rebuilds the map, replacing any bitmaps loaded before.
		Map<ButtonType, String> map = new HashMap<CrossPromotion.ButtonType, String>();
		buttonBitmaps = new HashMap<CrossPromotion.ButtonType, Bitmap>();
		// 加载所有
		map.put(ButtonType.Yes, "ic_popok.png");
		map.put(ButtonType.Cancel, "ic_popcanel.png");

		Bitmap bm;
		// Each button image is searched in three places in turn: the classpath resource, the
		// assets folder, then the raw resource ids in RawResIds.
		for (ButtonType bt : ButtonType.values()) {
			if (bt == ButtonType.More) {
				continue;
			}
			String name = map.get(bt);
			name = "/com/zaldeto/crosspromotion/resimage/" + name;
			bm = BitmapFactory.decodeStream(CrossPromotion.class
					.getResourceAsStream(name));
			if (bm == null) {
				bm = LayoutUtils.loadAssetBitmap(context, name.substring(1));
			}
			if (bm == null) {
				if (bt == ButtonType.Yes) {
					bm = BitmapFactory.decodeStream(context.getResources()
							.openRawResource(RawResIds.popOkImage));
				} else {
					bm = BitmapFactory.decodeStream(context.getResources()
							.openRawResource(RawResIds.popCancelImage));
				}
			}
			buttonBitmaps.put(bt, bm);
		}
		// The same three-step search is used for the exit dialog's five images, with
		// loadResourceBitmap covering the first two steps.
		if ((closeBitmap = loadResourceBitmap("ic_newexit_close.png")) == null) {
			closeBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(RawResIds.closeImage));
		}
		if ((topBgBitmap = loadResourceBitmap("ic_newexit_topbg.png")) == null) {
			topBgBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(RawResIds.topBgImage));
		}
		if ((bottomBgBitmap = loadResourceBitmap("ic_newexit_bottombg.png")) == null) {
			bottomBgBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(RawResIds.bottomBgImage));
		}
		if ((yesBitmap = loadResourceBitmap("ic_newexit_yes.png")) == null) {
			yesBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(RawResIds.yesImage));
		}
		if ((noBitmap = loadResourceBitmap("ic_newexit_no.png")) == null) {
			noBitmap = BitmapFactory.decodeStream(context.getResources()
					.openRawResource(RawResIds.noImage));
		}
	}

	/**
	 * 是否包含弹出广告
	 */
	public static boolean hasPopContent() {
		// 如果数据还没加载完毕
		if (popItems == null)
			return false;
		// Returns true as soon as one item has a non-empty link and a cached image; items whose
		// image is still downloading do not count.
		for (int i = 0; i < popItems.size(); i++) {
			if (TextUtils.isEmpty(popItems.get(i).link)) {
				continue;
			}
			if (ImageCache.exists(LayoutUtils.getLocalPath(popItems.get(i).imageUrl))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 如果正在显示，隐藏广告
	 * 
	 * @return 如果真正的隐藏了广告，返回true
	 */
	public static boolean dismissIfShowing() {
		// Returns true only when an overlay was attached and has just been removed.
		if (rootLayout != null) {
			hideCp();
			return true;
		}
		return false;
	}

	/**
	 * 打开网页
	 * 
	 * @param url
	 */
	private static void openUrl(String url) {
		try {
			// Any exception, such as no app being able to handle the URI, is caught and logged, so
			// a bad link never propagates out of a click handler.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			// 允许在新任务中打开
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.exception("ZYCrossPromotion", "Open Ad error. ", e);
		}
	}

	/**
	 * 打开广告页面时调用（空实现）
	 */
	public static void onOpened(boolean show) {
	}

	/**
	 * 点击上报
	 */
	public static class ClickReporter implements Runnable {
		private String url;

		public ClickReporter(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			// Sends the clicked URL as the form field "key" in a POST to CpUrls.getClickUrl();
			// enqueue runs the call on OkHttp's threads, so the handler thread only builds the
			// request.
			FormBody.Builder formBuilder = new FormBody.Builder()
					.add("key", url);
			FormBody formBody = formBuilder.build();
			Request request = new Request.Builder().url(CpUrls.getClickUrl())
					.post(formBody).build();
			httpClient.newCall(request).enqueue(new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					Logger.error("ZYCrossPromotion", "Post Click Data."
							+ e.getMessage());
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (!response.isSuccessful()) {
						Logger.debug("ZYCrossPromotion",
								"send click fails.Unexpected code ===>"
										+ response);

					} else {
						// The response body is read only to be logged.
						Logger.debug("ZYCrossPromotion",
								"send click secc.result===>"
										+ response.body().string());
					}
				}
			});
		}
	}

	/**
	 * 抓取Exit服务器配置
	 */
	public static void fetchExitData() {
		// noCache makes OkHttp validate with the server rather than serve a stored copy of the
		// config.
		Request request = new Request.Builder()
				.url(CpUrls.getExitDataUrl()).cacheControl(new CacheControl.Builder().noCache().build())
				.build();
		httpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Logger.error("ZYCrossPromotion",
						"Fetch Exit cp Data onFailure." + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				if (!response.isSuccessful()) {
					Logger.error("ZYCrossPromotion",
							"Fetch Exit CP Data fails.Unexpected code "
									+ response);

				} else {
					String data = response.body().string();
					/*
					 * 如果已存在图片则不再下载
					 */
					Logger.debug("ZYCrossPromotion", "Fetch Exit CP data secc.");
					Logger.debug("ZYCrossPromotion", "Data:" + data);
					try {
						Gson gson = new Gson();
						// If parsing throws, adData is not assigned and keeps its previous value,
						// because the method returns from the catch.
						adData = gson.fromJson(data,
								new TypeToken<AdItem>() {
								}.getType());
					} catch (Exception e) {
						Logger.exception("ZYCrossPromotion",
								"Gson DataExit error.", e);
						return;
					}

					// Gson yields null for an empty body, and nothing more is done in that case.
					if (adData == null) {
						return;
					}

					String url = adData.imageUrl;

					if (url != null && !TextUtils.isEmpty(url)) {
						final String imgPath = LayoutUtils.getLocalPath(url);
						// A cached image is redrawn at once; otherwise it is downloaded, saved and
						// then redrawn, and either redraw changes the screen only if the exit
						// dialog is attached at that moment.
						if (ImageCache.exists(imgPath)) {
							// redraw it
							refreshCpImage();
							Logger.debug("ZYCrossPromotion", "Cache in");
						} else {
							httpClient.newCall(new Request.Builder()
									.url(url)
									.cacheControl(new CacheControl.Builder()
											.maxStale(365,
													TimeUnit.DAYS)
											.build()).build())
									.enqueue(new Callback() {
										@Override
										public void onFailure(Call call, IOException e) {
											Logger.error("ZYCrossPromotion",
													"Load CPImage error."
															+ e.getMessage());
										}

										@Override
										public void onResponse(Call call, Response response) {
											if (response.isSuccessful()) {
												Logger.debug("ZYCrossPromotion", "Cache ==" + response.cacheResponse());
												InputStream is = response.body()
														.byteStream();
												ImageCache.save(imgPath, is);
												Logger.debug("ZYCrossPromotion",
														"Load Image Secc");
												refreshCpImage();
											} else {
												Logger.error(
														"ZYCrossPromotion",
														"Load Image["
																+ call.request().url()
																+ "] fails");
											}
										}
									});
						}
					}
				}
			}
		});
	}

	/**
	 * 抓取Pop服务器配置
	 */
	public static void fetchPopData() {
		Request request = new Request.Builder()
				.url(CpUrls.getPopDataUrl())
				.cacheControl(new CacheControl.Builder().noCache().build())
				.build();
		httpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Logger.error(
						"ZYCrossPromotion",
						"Fetch PopWindow data fails. "
								+ e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (!response.isSuccessful()) {
					Logger.error("ZYCrossPromotion",
							"etch PopWindow Data fails.Unexpected code "
									+ response);
				} else {
					Logger.debug("ZYCrossPromotion", "Fetch PopWindow data secc.");
					String data = response.body().string();
					Logger.debug("ZYCrossPromotion", "Data:" + data);
					try {
						// popItems is replaced only when parsing succeeds; on failure the old list
						// stays.
						popItems = parseList(data, AdItem[].class);
					} catch (Exception e) {
						Logger.exception("ZYCrossPromotion",
								"Gson PopWindow error.", e);
						return;
					}

					/*
					 * 如果已存在图片则不再下载
					 */
					Vector<String> urls = new Vector<String>();
					for (int i = 0; i < popItems.size(); i++) {
						String url = null;
						// The orientation is read when the response arrives and copied into each
						// item's imageUrl; in landscape, for example, imageUrl takes
						// landscapeImageUrl.
						if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							// 横屏
							url = popItems.get(i).landscapeImageUrl;
						} else {
							url = popItems.get(i).portraitImageUrl;
						}
						popItems.get(i).imageUrl = url;
						// Items without a URL for the current orientation keep a null imageUrl and
						// are not downloaded.
						if (url == null || TextUtils.isEmpty(url)) {
							continue;
						}
						urls.add(url);
					}
					// Downloads are enqueued only for URLs whose files are missing from
					// ImageCache.
					loadImages(urls);
				}
			}
		});
	}
}
