package com.mivorio.dev224085.app208620;

/**
 * Feed 25574, rows with thumbnails; a tap opens the link in the app.
 */
public final class Rss25574 extends RssActivity
{
	public Rss25574()
	{
		super(25574, R.string.Rss25574_feed_url, true, ClickAction.OPEN_LINK_IN_APP);
		enableCallback = new RssEnableCallback3(this);
	}
}
