package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

import java.util.Arrays;

/**
 * The app's screens, in the order of R.array.screen_titles, and the action bar's navigation
 * between them.
 */
public final class ListHelper {

	static final String[] SCREENS = { "Website93541", "Website93542", "Website93573", "Website94614",
			"Website94615", "Website94625", "Website94627", "Website94628", "Website95333", "Website95334",
			"Website103914", "Website176272", "Rss25572", "Rss25573", "Rss25574", "Rss25575", "Rss25577",
			"Rss25899", "Rss40695", "Rss59061", "Twitter12027", "Twitter12031", "Twitter12032",
			"Twitter12033", "Twitter12077" };

	static Intent screenIntent(Context context, int position) {
		return new Intent().setClassName(context, ListHelper.class.getPackage().getName() + "." + SCREENS[position]);
	}

	/**
	 * The position of the screen that the context belongs to, or -1.
	 */
	static int indexOf(Context context) {
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context == null ? -1 : Arrays.asList(SCREENS).indexOf(context.getClass().getSimpleName());
	}

	/**
	 * For "list", the navigation listener that opens the chosen screen unless it is this one.
	 */
	ActionBar.OnNavigationListener lookup(final Activity activity, String name) {
		if (!"list".equals(name)) {
			return null;
		}
		return new ActionBar.OnNavigationListener() {
			@Override
			public boolean onNavigationItemSelected(int position, long id) {
				if (position == indexOf(activity)) {
					return false;
				}
				activity.startActivity(screenIntent(activity, position));
				return true;
			}
		};
	}
}
