// Stand-in for the HTTP client's callback interface that the code was built against (OkHttp 3.14.9's Callback).
package e;

import java.io.IOException;

public interface f {
	/** The response arrived. */
	void a(e call, b0 response);

	/** The call failed. */
	void b(e call, IOException e);
}
