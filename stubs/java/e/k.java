// Stand-in for the HTTP client's connection spec class that the code was built against; hands on to OkHttp 3.14.9.
package e;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

public class k {
	public static final k g = new k(ConnectionSpec.COMPATIBLE_TLS);
	public static final k h = new k(ConnectionSpec.MODERN_TLS);
	/** Plain text, so that http:// URLs work. */
	public static final k i = new k(ConnectionSpec.CLEARTEXT);

	final ConnectionSpec spec;

	k(ConnectionSpec spec) {
		this.spec = spec;
	}

	public static class a {
		private final ConnectionSpec.Builder builder;

		public a(k spec) {
			builder = new ConnectionSpec.Builder(spec.spec);
		}

		/** The TLS versions. */
		public a f(e0... versions) {
			TlsVersion[] list = new TlsVersion[versions.length];
			for (int n = 0; n < versions.length; n++) {
				list[n] = versions[n].version;
			}
			builder.tlsVersions(list);
			return this;
		}

		/** The cipher suites. */
		public a c(h... suites) {
			CipherSuite[] list = new CipherSuite[suites.length];
			for (int n = 0; n < suites.length; n++) {
				list[n] = suites[n].suite;
			}
			builder.cipherSuites(list);
			return this;
		}

		public k a() {
			return new k(builder.build());
		}
	}
}
