// Plain stand-in for the AdMob SDK's video options (ad services are not rebuilt here).
package com.google.android.gms.ads;

public class VideoOptions {
	public static class Builder {
		public VideoOptions build() {
			return new VideoOptions();
		}
	}
}
