/*
 * Pager adapter that builds one RSSContentFragment per cursor row. It takes the title, link and
 * publish date from the row, the content through RSSClassicContentActivity.getContent, and the
 * display options from the owning activity's contentOptions.
 */
package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssFragmentPagerAdapter extends CursorPagerAdapter
{
	final RSSClassicContentActivity activity;

	public RssFragmentPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor c)
	{
		super(context, fm, c);
		
		this.activity = activity;
	}

	@Override
	public Fragment createFragment(Cursor cursor)
	{
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		String content = RSSClassicContentActivity.getContent(cursor);
		
		// The date string stays empty when pubdate is null, empty or unparseable, so the fragment
		// always receives a non-null string.
		String dateString = "";
		String rawDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		if (rawDate != null && !rawDate.equals(""))
		{
			Date date = DateHelper.parseDate(rawDate);

			final Date now = new Date();
			if (date != null)
			{
				dateString = DateHelper.formatDate(date, now);
			}
		}
		
		return RSSContentFragment.newInstance(title, link, content, dateString, activity.contentOptions);
	}
}
