// Stand-in for the HTTP client's call class that the code was built against; hands on to OkHttp 3.14.9.
package e;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class e {
	private final Call call;

	e(Call call) {
		this.call = call;
	}

	/** The request. */
	public z U() {
		return new z(call.request());
	}

	/** Enqueues the call; the callback runs on the client's own threads, and the response is closed after it. */
	public void W(final f callback) {
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call c, IOException ex) {
				callback.b(e.this, ex);
			}

			@Override
			public void onResponse(Call c, Response response) {
				try (Response closed = response) {
					callback.a(e.this, new b0(response));
				}
			}
		});
	}
}
