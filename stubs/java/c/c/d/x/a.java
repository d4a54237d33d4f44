// Stand-in for the JSON mapper's type token that the code was built against.
package c.c.d.x;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclassed anonymously as new a<T>() {}; e() gives T.
 */
public abstract class a<T> {
	public Type e() {
		return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
}
