package com.mivorio.dev224085.app208620;

/**
 * Feed 40695, rows with thumbnails; a tap opens the link in the browser.
 */
public final class Rss40695 extends RssActivity
{
	public Rss40695()
	{
		super(40695, R.string.Rss40695_feed_url, true, ClickAction.OPEN_LINK_IN_BROWSER);
		enableCallback = new RssEnableCallback7(this);
	}
}
