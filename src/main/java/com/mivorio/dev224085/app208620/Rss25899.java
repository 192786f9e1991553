package com.mivorio.dev224085.app208620;

/**
 * Feed 25899, rows without thumbnails; a tap opens the link in the app.
 */
public final class Rss25899 extends RssActivity
{
	public Rss25899()
	{
		super(25899, R.string.Rss25899_feed_url, false, ClickAction.OPEN_LINK_IN_APP);
		enableCallback = new RssEnableCallback6(this);
	}
}
