/*
 * Holds one feed item while it is parsed, with fields filled by setField under fixed string keys.
 * Links and media links are joined to an xml:base that builds up from the feed base and nested
 * bases, description and content text add up across calls, and dates are normalized and mark the
 * entry as dated. reset clears the item fields for reuse but keeps the feed base, the channel
 * image and the default date, and findThumbnail can take a thumbnail from HTML.
 */
package com.mivorio.dev224085.app208620;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry {
	String channelImage;
	String content;
	String defaultDate;
	String description;
	String encoded;
	private String feedXmlBase;
	String link;
	String mediaLink;
	String thumb;
	String pubDate;
	String title;
	String updated;
	boolean valid;
	boolean dated;
	boolean extraFlag = false;
	boolean hasDate;
	long id;
	ContentResolver resolver;
	private String xmlBase;

	FeedEntry(ContentResolver resolver, long id, boolean hasDate, boolean extraFlag) {
		this.hasDate = hasDate;
		this.resolver = resolver;
		this.id = id;
		this.extraFlag = extraFlag;
		// Must be set before reset, which copies it into pubDate as the fallback date.
		this.defaultDate = DateHelper.now();
		reset();
		this.feedXmlBase = "";
		this.channelImage = "";
	}

	public final void reset() {
		this.title = "";
		this.link = "";
		this.mediaLink = "";
		this.thumb = "";
		this.description = "";
		this.content = "";
		this.pubDate = this.defaultDate;
		this.updated = "";
		this.encoded = "";
		this.xmlBase = "";
		this.valid = true;
		this.dated = false;
	}

	public final void setField(String key, String value) {
		// Keys are compared with ==, so only the same interned string constants match; an equal
		// string built at run time is ignored.
		if (key == "title") {
			this.title = value;
		}
		if (key == "link") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}
			if (value != null) {
				if ((this.xmlBase.equals("")) || (value.indexOf("http://") != -1) || (value.indexOf("https://") != -1)) {
					this.link = value;
				} else {
					this.link = this.xmlBase + "/" + value;
				}
			}
			// NUL characters are removed and whitespace trimmed from the stored link.
			this.link = this.link.replaceAll("\000", "");
			this.link = this.link.trim();
		} 
		if (key == "media_link") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}
			if (value != null) {
				if ((this.xmlBase.equals("")) || (value.indexOf("http://") != -1) || (value.indexOf("https://") != -1)) {
					this.mediaLink = value;
				} else {
					this.mediaLink = (this.xmlBase + "/" + value);
				}
			}
			this.mediaLink = this.mediaLink.replaceAll("\000", "");
		}
		if (key == "description") {
			// Repeated description or content fields are joined with a single space.
			if (!this.description.equals("")) {
				this.description += " ";
			}
			this.description += value;
		}
		if (key == "content") {
			if (!this.content.equals("")) {
				this.content += " ";
			}
			this.content += value;
		}
		if (key == "pubdate") {
			this.dated = true;
			this.pubDate = DateHelper.normalize(value);
		}
		if (key == "updated") {
			this.dated = true;
			this.updated = DateHelper.normalize(value);
		}
		if (key == "thumb") {
			this.thumb = value;
		}
		if (key == "encoded") {
			this.encoded = value;
		}
		if (key == "xmlbase") {
			// Slashes at both ends are removed, then bases add up. Example: feed base "site" and
			// value "/b/" give "site/b"; a later "c" gives "site/b/c".
			if (value.startsWith("/")) {
				value = value.substring(1);
			}
			if (value.endsWith("/")) {
				value = value.substring(0, value.length() - 1);
			}
			if (this.xmlBase.equals("")) {
				if (!this.feedXmlBase.equals("")) {
					this.xmlBase = (this.feedXmlBase + "/" + value);
				} else {
					this.xmlBase = value;
				}
			}
			else {
				this.xmlBase += "/" + value;
			}
		}
		if (key == "feed_xmlbase") {
			// A last path segment that contains a dot is taken as a file name and dropped.
			// Example: "site/feed/rss.xml" becomes "site/feed".
			int i = value.lastIndexOf("/");
			if ((i != -1) && (value.indexOf(".", i) != -1)) {
				value = value.substring(0, i);
			}
			if (value.endsWith("/")) {
				value = value.substring(0, value.length() - 1);
			}
			this.feedXmlBase = value;
		}
		if (key == "channel_image") {
			this.channelImage = value;
		}
	}

	final boolean findThumbnail(String html) {
		// An existing thumbnail is kept and false is returned; otherwise the src of the first img
		// tag is used, and the result tells whether a thumbnail is now set.
		if ((this.thumb != null) && (!this.thumb.equals(""))) 
			return false;
		Document document = Jsoup.parse(html);
		if (document == null) {
			document = Jsoup.parseBodyFragment(html);
		}
		if (document != null) {
			Element image = document.select("img").first();
			if (image != null) {
				this.thumb = image.attr("src");
			}
		}
		return (this.thumb != null) && (!this.thumb.equals(""));
	}
}
