package com.zaldeto.crosspromotion;

import android.content.Context;

/**
 * The cross-promotion server's URLs, built from the base URL setting (R.string.cp_base_url, which a
 * host app overrides) and the device id.
 */
public class CpUrls {
	private static String deviceId = "";
	private static String baseUrl;

	public static void setDeviceId(String id) {
		deviceId = id;
	}

	public static void init(Context context) {
		baseUrl = context.getString(R.string.cp_base_url);
	}

	private static String build(String name) {
		return baseUrl + name + "?device=" + deviceId;
	}

	public static String getExitDataUrl() {
		return build("exit.json");
	}

	public static String getPopDataUrl() {
		return build("pop.json");
	}

	public static String getMoreGameUrl() {
		return build("moregame.html");
	}

	public static String getClickUrl() {
		return build("click");
	}
}
