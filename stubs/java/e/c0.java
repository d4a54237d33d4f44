// Stand-in for the HTTP client's response body class that the code was built against; hands on to OkHttp 3.14.9.
package e;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

public class c0 {
	private final ResponseBody body;

	c0(ResponseBody body) {
		this.body = body;
	}

	/** The byte stream. */
	public InputStream a() {
		return body.byteStream();
	}

	/** The whole body as a string. */
	public String T() {
		try {
			return body.string();
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
