/*
 * Passes the value of a media thumbnail element to the current FeedEntry as its thumbnail,
 * whatever the attribute index, replacing any earlier one.
 */
package com.mivorio.dev224085.app208620;

import com.feed.xml.parser.ElementHandler;
import com.feed.xml.parser.RootElement;

final class MediaThumbHandler extends ElementHandler {
	final RssParser owner;

	MediaThumbHandler(RssParser parser, RootElement rootElement, String name, String... attributeNames) {
			super(rootElement, name, attributeNames);
			this.owner = parser;
	}

	@Override
	public final void handleField(int index, String value, Object target) {
		((FeedEntry) target).setField("thumb", value);
	}
}
