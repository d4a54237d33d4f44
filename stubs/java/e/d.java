// Stand-in for the HTTP client's cache control class that the code was built against; hands on to OkHttp 3.14.9.
package e;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;

public class d {
	final CacheControl cacheControl;

	d(CacheControl cacheControl) {
		this.cacheControl = cacheControl;
	}

	public static class a {
		private final CacheControl.Builder builder = new CacheControl.Builder();

		/** The max stale. */
		public a b(int maxStale, TimeUnit unit) {
			builder.maxStale(maxStale, unit);
			return this;
		}

		/** No cache. */
		public a c() {
			builder.noCache();
			return this;
		}

		public d a() {
			return new d(builder.build());
		}
	}
}
