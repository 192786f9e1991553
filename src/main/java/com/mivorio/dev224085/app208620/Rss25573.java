package com.mivorio.dev224085.app208620;

/**
 * Feed 25573, rows without thumbnails; a tap shows the entry.
 */
public final class Rss25573 extends RssActivity
{
	public Rss25573()
	{
		super(25573, R.string.Rss25573_feed_url, false, ClickAction.SHOW_RSS_CONTENT);
		enableCallback = new RssEnableCallback2(this);
	}
}
