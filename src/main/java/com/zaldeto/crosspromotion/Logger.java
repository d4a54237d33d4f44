/*
 * Passes debug and error messages to android.util.Log under the given tag, and for exception()
 * also passes the throwable so that its stack trace is logged.
 */
package com.zaldeto.crosspromotion;

import android.util.Log;

public class Logger {
	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}

	public static void exception(String tag, String message, Throwable t) {
		Log.e(tag, message, t);
	}
}
