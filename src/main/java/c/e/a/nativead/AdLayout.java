package c.e.a.nativead;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements parsed from a layout config, each placing one part of a native ad.
 */
public class AdLayout {
	private List<Element> elements = new ArrayList<>();

	public static class Element {
		public int type;
		public int x;
		public int y;
		public int width;
		public int height;
		public int textColor;
		public int textSize;
		public String text;
	}

	public void clear() {
		elements.clear();
	}

	public void add(Element element) {
		elements.add(element);
	}

	/**
	 * The first element of the given type, or null.
	 */
	public Element getElement(int type) {
		// Duplicate types are all kept, but this returns the first one added, so a later element
		// of the same type is never found.
		for (int i = 0; i < elements.size(); i++) {
			if (elements.get(i).type == type) {
				return elements.get(i);
			}
		}
		return null;
	}
}
