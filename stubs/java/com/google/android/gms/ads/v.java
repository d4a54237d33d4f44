// Plain stand-in for the AdMob SDK's video options (ad services are not rebuilt here).
package com.google.android.gms.ads;

public class v {
	public static class a_2 {
		public v a() {
			return new v();
		}
	}
}
