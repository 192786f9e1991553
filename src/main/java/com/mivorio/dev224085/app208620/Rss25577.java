package com.mivorio.dev224085.app208620;

/**
 * Feed 25577, rows with thumbnails; a tap shows the entry.
 */
public final class Rss25577 extends RssActivity
{
	public Rss25577()
	{
		super(25577, R.string.Rss25577_feed_url, true, ClickAction.SHOW_RSS_CONTENT);
		enableCallback = new RssEnableCallback5(this);
	}
}
