// Plain stand-in for the AdMob SDK's video controller (ad services are not rebuilt here).
package com.google.android.gms.ads;

public class VideoController {
	private VideoLifecycleCallbacks callbacks;

	/** Whether the ad has video: the stand-in's ads carry plain images only. */
	public boolean hasVideoContent() {
		return false;
	}

	public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public abstract static class VideoLifecycleCallbacks {
		public void onVideoEnd() {
		}
	}
}
