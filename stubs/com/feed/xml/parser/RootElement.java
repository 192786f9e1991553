// Replacement for RootElement of the com.feed.xml.parser library, which can't be had: written here
// from its callers. It holds the attribute handlers of a document and gives each element's
// attributes to the handlers of that element's name.
package com.feed.xml.parser;

import org.xml.sax.Attributes;

import java.util.ArrayList;
import java.util.List;

public class RootElement {
	private final List<ElementHandler> handlers = new ArrayList<ElementHandler>();

	void add(ElementHandler handler) {
		handlers.add(handler);
	}

	/**
	 * Called for each element start with its name as written (such as "media:thumbnail").
	 */
	public void startElement(String name, Attributes attributes, Object target) {
		for (ElementHandler handler : handlers) {
			if (handler.name.equals(name)) {
				handler.handle(attributes, target);
			}
		}
	}
}
