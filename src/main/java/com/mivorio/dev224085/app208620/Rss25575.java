package com.mivorio.dev224085.app208620;

/**
 * Feed 25575, rows without thumbnails; a tap opens the link in the browser.
 */
public final class Rss25575 extends RssActivity
{
	public Rss25575()
	{
		super(25575, R.string.Rss25575_feed_url, false, ClickAction.OPEN_LINK_IN_BROWSER);
		enableCallback = new RssEnableCallback4(this);
	}
}
