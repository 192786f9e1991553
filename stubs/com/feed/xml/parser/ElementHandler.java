// Replacement for ElementHandler of the com.feed.xml.parser library, which can't be had: written
// here from its callers. A handler names an element and some of its attributes; for each such
// element carrying at least one of them it gets every named attribute's value by index, in order,
// null where absent.
package com.feed.xml.parser;

import org.xml.sax.Attributes;

public abstract class ElementHandler {
	final String name;
	private final String[] attributeNames;

	protected ElementHandler(RootElement rootElement, String name, String... attributeNames) {
		this.name = name;
		this.attributeNames = attributeNames;
		rootElement.add(this);
	}

	void handle(Attributes attributes, Object target) {
		String[] values = new String[attributeNames.length];
		boolean any = false;
		for (int i = 0; i < values.length; i++) {
			values[i] = attributes.getValue(attributeNames[i]);
			any |= values[i] != null;
		}
		if (any) {
			for (int i = 0; i < values.length; i++) {
				handleField(i, values[i], target);
			}
		}
	}

	public abstract void handleField(int index, String value, Object target);
}
