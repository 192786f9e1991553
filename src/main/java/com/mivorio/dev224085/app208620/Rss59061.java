package com.mivorio.dev224085.app208620;

/**
 * Feed 59061, rows with thumbnails; a tap shows the entry.
 */
public final class Rss59061 extends RssActivity
{
	public Rss59061()
	{
		super(59061, R.string.Rss59061_feed_url, true, ClickAction.SHOW_RSS_CONTENT);
		enableCallback = new RssEnableCallback8(this);
	}
}
