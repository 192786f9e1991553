package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per cursor row, in the cursor's order.
 */
public abstract class CursorPagerAdapter extends FragmentStatePagerAdapter {
	private final Cursor cursor;

	public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
		super(fm);
		this.cursor = cursor;
	}

	/**
	 * Builds the page of the row the cursor is on.
	 */
	public abstract Fragment createFragment(Cursor cursor);

	@Override
	public Fragment getItem(int position) {
		cursor.moveToPosition(position);
		return createFragment(cursor);
	}

	@Override
	public int getCount() {
		return cursor.getCount();
	}
}
