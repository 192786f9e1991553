/*
 * Enumerates three click actions: show RSS content, or open a link in the app or in the browser.
 */
package com.mivorio.dev224085.app208620;

public enum ClickAction
{
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}
