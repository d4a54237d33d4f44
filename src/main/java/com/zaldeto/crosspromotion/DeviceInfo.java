package com.zaldeto.crosspromotion;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id for this install, kept in the app's preferences so that it stays the same across starts.
 */
public class DeviceInfo {
	private Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	public String getDeviceId() {
		SharedPreferences prefs = context.getSharedPreferences("crosspromotion", Context.MODE_PRIVATE);
		String id = prefs.getString("device_id", null);
		// Only the first call on an install makes an id; apply() updates the in-memory preferences
		// at once, so later calls get the same id.
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("device_id", id).apply();
		}
		return id;
	}
}
