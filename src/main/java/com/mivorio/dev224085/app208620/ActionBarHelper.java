package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up, style and common menu shared by the screens.
 */
public final class ActionBarHelper {

	private ActionBarHelper() {
	}

	/**
	 * The stored style index.
	 */
	static int getStyle(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("actionbar_style", 0);
	}

	/**
	 * Up navigation, and with a listener the list of screens with the current one selected.
	 */
	static void setup(ActionBar actionBar, boolean homeAsUp, ActionBar.OnNavigationListener listener) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		if (listener != null) {
			Context context = actionBar.getThemedContext();
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			actionBar.setListNavigationCallbacks(new BaseListAdapter(context), listener);
			int current = ListHelper.indexOf(context);
			if (current >= 0) {
				actionBar.setSelectedNavigationItem(current);
			}
		}
	}

	/**
	 * Sets the action bar background to the style's colour.
	 */
	static void applyStyle(ActionBar actionBar, int style) {
		TypedArray colors = actionBar.getThemedContext().getResources().obtainTypedArray(R.array.actionbar_colors);
		actionBar.setBackgroundDrawable(new ColorDrawable(colors.getColor(style % colors.length(), 0)));
		colors.recycle();
	}

	/**
	 * Applies the style and, in list navigation, selects the current screen again.
	 */
	static void refreshStyle(ActionBar actionBar, int style) {
		if (actionBar != null) {
			applyStyle(actionBar, style);
			int current = ListHelper.indexOf(actionBar.getThemedContext());
			if (actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST && current >= 0) {
				actionBar.setSelectedNavigationItem(current);
			}
		}
	}

	static void addMenuItems(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	/**
	 * About shows dialog 0 and Settings opens the settings screen; other items are not handled.
	 */
	static boolean handleMenuItem(Activity activity, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			activity.showDialog(0);
			return true;
		case R.id.settings:
			activity.startActivity(new Intent(activity, SettingsActivity.class));
			return true;
		default:
			return false;
		}
	}
}
