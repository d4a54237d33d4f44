// Stand-in for the JSON mapper that the code was built against; hands on to Gson.
package c.c.d;

import java.lang.reflect.Type;

import com.google.gson.Gson;

public class e {
	private final Gson gson = new Gson();

	public <T> T i(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	public <T> T j(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
