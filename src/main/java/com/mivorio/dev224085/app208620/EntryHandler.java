/*
 * Handles a link element in feed parsing: attribute 0 sets the type, attribute 1 the relation, and
 * attribute 2, the address, is stored on the FeedEntry. An image enclosure becomes the entry's
 * media link and thumbnail, while an HTML or untyped link with a null, self or alternate relation
 * becomes the entry link.
 */
package com.mivorio.dev224085.app208620;

import com.feed.xml.parser.ElementHandler;
import com.feed.xml.parser.RootElement;

final class EntryHandler extends ElementHandler {
	final RssParser owner;
	private String linkUrl = "";
	private String contentType = "";
	private String rel = "";

	EntryHandler(RssParser parser, RootElement rootElement, String name, String... attributeNames) {
		super(rootElement, name, attributeNames);
		this.owner = parser;
	}

	@Override
	public final void handleField(int index, String value, Object target) {
		FeedEntry entry = (FeedEntry) target;
		// Type and relation are kept across calls and never reset, so index 2 uses values from
		// earlier calls, including ones left from a previous element.
		switch (index) {
		default:
			break;
		case 0: 
			this.contentType = value;
			break;
		case 1: 
			this.rel = value;
			break;
		case 2:
			this.linkUrl = value;
			if ((this.contentType != null) && (this.contentType.indexOf("image") != -1) && (this.rel != null) && (this.rel.equals("enclosure"))) {
				entry.setField("media_link", linkUrl);
				entry.setField("thumb", linkUrl);
			}
			// A non-null type other than text/html stops here, so an image enclosure is never also
			// stored as the link; a null type falls through.
			if ((this.contentType != null) && (!this.contentType.equals("text/html"))) {
				break;
			}
			// Stored as the entry link when the held rel is null, "self" or "alternate".
			if ((this.rel == null) || (this.rel.equals("self")) || (this.rel.equals("alternate"))) {
				entry.setField("link", value);
			}
			break;
		}
	}
}
