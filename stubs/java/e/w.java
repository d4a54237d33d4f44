// Stand-in for the HTTP client's client class that the code was built against; hands on to OkHttp 3.14.9.
package e;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public class w {
	private final OkHttpClient client;

	w(OkHttpClient client) {
		this.client = client;
	}

	/** A new call of the request. */
	public e q(z request) {
		return new e(client.newCall(request.request));
	}

	public static class b {
		private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

		/** The connection specs. */
		public b b(List<k> specs) {
			List<ConnectionSpec> list = new ArrayList<>();
			for (k spec : specs) {
				list.add(spec.spec);
			}
			builder.connectionSpecs(list);
			return this;
		}

		/** The hostname verifier. */
		public b c(HostnameVerifier verifier) {
			builder.hostnameVerifier(verifier);
			return this;
		}

		public w a() {
			return new w(builder.build());
		}
	}
}
