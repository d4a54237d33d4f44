// Stand-in for the HTTP client's response class that the code was built against; hands on to OkHttp 3.14.9.
package e;

import okhttp3.Response;

public class b0 {
	private final Response response;

	b0(Response response) {
		this.response = response;
	}

	/** Whether the code is 2xx. */
	public boolean U() {
		return response.isSuccessful();
	}

	/** The body. */
	public c0 a() {
		return new c0(response.body());
	}

	/** The response from the cache, or null. */
	public b0 w() {
		return response.cacheResponse() == null ? null : new b0(response.cacheResponse());
	}

	@Override
	public String toString() {
		return response.toString();
	}
}
