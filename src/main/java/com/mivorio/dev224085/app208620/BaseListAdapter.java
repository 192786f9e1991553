/*
 * Adapter over the R.array.screen_titles strings, which are read once at construction. Each
 * position maps to the title at that index, and the position is also the item id.
 */
package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One text row for each screen title.
 */
public class BaseListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final String[] titles;

	public BaseListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.titles = context.getResources().getStringArray(R.array.screen_titles);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its text is replaced; the cast means convertView must
		// be a TextView row such as those inflated here from simple_list_item_1.
		TextView view = (TextView) (convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
		view.setText(titles[position]);
		return view;
	}
}
