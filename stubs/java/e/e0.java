// Stand-in for the HTTP client's TLS versions that the code was built against; hands on to OkHttp 3.14.9.
package e;

import okhttp3.TlsVersion;

public enum e0 {
	TLS_1_2(TlsVersion.TLS_1_2), TLS_1_1(TlsVersion.TLS_1_1), TLS_1_0(TlsVersion.TLS_1_0);

	final TlsVersion version;

	e0(TlsVersion version) {
		this.version = version;
	}
}
