// Stand-in for the HTTP client's request class that the code was built against; hands on to OkHttp 3.14.9.
package e;

import okhttp3.Request;

public class z {
	final Request request;

	z(Request request) {
		this.request = request;
	}

	/** The URL. */
	public String h() {
		return request.url().toString();
	}

	public static class a {
		private final Request.Builder builder = new Request.Builder();

		/** The URL. */
		public a h(String url) {
			builder.url(url);
			return this;
		}

		/** The cache control. */
		public a b(d cacheControl) {
			builder.cacheControl(cacheControl.cacheControl);
			return this;
		}

		/** A POST of the form. */
		public a f(q form) {
			builder.post(form.body);
			return this;
		}

		public z a() {
			return new z(builder.build());
		}
	}
}
