package com.mivorio.dev224085.app208620;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.feed.xml.parser.RootElement;

import org.jsoup.Jsoup;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads an RSS 2.0 or Atom feed with SAX into one FeedEntry, reset for each item, and stores each
 * item in FeedProvider under the feed's id.
 */
final class RssParser extends DefaultHandler {
	private final FeedEntry entry;
	private final RootElement root = new RootElement();
	private final StringBuilder text = new StringBuilder();
	private boolean inItem = false;

	RssParser(ContentResolver resolver, int feedId) {
		entry = new FeedEntry(resolver, feedId, true, false);
		new EntryHandler(this, root, "link", "type", "rel", "href");
		new ThumbHandler(this, root, "media:thumbnail", "url");
		new MediaThumbHandler(this, root, "media:content", "url");
	}

	void parse(InputStream in) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(in, this);
	}

	/**
	 * The FeedEntry key of a text element, or null. FeedEntry compares keys by reference, so these
	 * are its literals.
	 */
	private static String key(String name) {
		switch (name) {
		case "title":
			return "title";
		case "link":
			return "link";
		case "description":
		case "summary":
			return "description";
		case "content":
			return "content";
		case "content:encoded":
			return "encoded";
		case "pubDate":
		case "published":
		case "dc:date":
			return "pubdate";
		case "updated":
			return "updated";
		default:
			return null;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
		if (qName.equals("item") || qName.equals("entry")) {
			entry.reset();
			inItem = true;
		}
		String base = attributes.getValue("xml:base");
		if (base != null) {
			entry.setField(inItem ? "xmlbase" : "feed_xmlbase", base);
		}
		root.startElement(qName, attributes, entry);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String key = key(qName);
		String value = text.toString().trim();
		// An Atom link has its URL in href and no text, which must not clear it.
		if (key != null && !value.equals("")) {
			entry.setField(key, value);
		}
		text.setLength(0);
		if (qName.equals("item") || qName.equals("entry")) {
			inItem = false;
			entry.findThumbnail(entry.description);
			ContentValues values = new ContentValues();
			values.put("feed_id", entry.id);
			values.put("title", entry.title);
			// The list shows the description's text; the article page shows its HTML when there is no content.
			values.put("summary", Jsoup.parse(entry.description).text());
			String content = entry.content.equals("") ? entry.encoded : entry.content;
			values.put("content", content.equals("") ? entry.description : content);
			values.put("link", entry.link);
			// The published date, else the updated one; the time of parsing only when there is neither.
			values.put("pubdate", entry.pubDate.equals(entry.defaultDate) && !entry.updated.equals("") ? entry.updated : entry.pubDate);
			values.put("thumb", entry.thumb);
			values.put("media_link", entry.mediaLink);
			entry.resolver.insert(FeedProvider.CONTENT_URI, values);
		}
	}
}
