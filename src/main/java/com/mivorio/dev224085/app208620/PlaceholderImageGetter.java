/*
 * Html image getter that returns the one shared transparent drawable from RssEntryAdapter for
 * every image source string.
 */
package com.mivorio.dev224085.app208620;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter
{
	@Override
	public Drawable getDrawable(String source)
	{
		return RssEntryAdapter.transparentDrawable;
	}
}
