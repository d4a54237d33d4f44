// Plain stand-in for the Facebook Audience Network SDK's ad error (ad services are not rebuilt here).
package com.facebook.ads;

public class AdError {
	private final String message;

	AdError(int code) {
		message = "Load failed with code " + code;
	}

	public String getErrorMessage() {
		return message;
	}
}
