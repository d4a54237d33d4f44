// Stand-in for the HTTP client's form body class that the code was built against; hands on to OkHttp 3.14.9.
package e;

import okhttp3.FormBody;

public class q {
	final FormBody body;

	q(FormBody body) {
		this.body = body;
	}

	public static class a {
		private final FormBody.Builder builder = new FormBody.Builder();

		/** Adds a field. */
		public a a(String name, String value) {
			builder.add(name, value);
			return this;
		}

		public q b() {
			return new q(builder.build());
		}
	}
}
