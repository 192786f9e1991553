package com.mivorio.dev224085.app208620;

/**
 * Feed 25572, rows with thumbnails; a tap shows the entry.
 */
public final class Rss25572 extends RssActivity
{
	public Rss25572()
	{
		super(25572, R.string.Rss25572_feed_url, true, ClickAction.SHOW_RSS_CONTENT);
		enableCallback = new RssEnableCallback1(this);
	}
}
