// Stand-in for the HTTP client's cipher suites that the code was built against; hands on to OkHttp 3.14.9.
package e;

import okhttp3.CipherSuite;

public class h {
	public static final h m = new h(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256);
	public static final h r = new h(CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256);
	public static final h i = new h(CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384);
	public static final h j = new h(CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256);

	final CipherSuite suite;

	h(CipherSuite suite) {
		this.suite = suite;
	}
}
