/*
 * List adapter that takes each row view from BaseListAdapter and replaces its background drawable
 * based on the row's position. Rows can then look like a grouped panel, with separate top, middle,
 * bottom and single-row shapes. The choice is driven by mode, maxItems and stretched. A null view
 * from the base class is returned untouched.
 */
package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class BackgroundSelectorAdapter extends BaseListAdapter
{
	private int mode = 0;
	private int maxItems = 3;
	private int defaultBackground = R.drawable.dash_list_selector_holo_light_000;
	private int topStretchedBackground = R.drawable.selector_panel_list_top_when_stretched_000;
	private int middleStretchedBackground = R.drawable.selector_panel_list_middle_when_stretched_000;
	private int singleBackground = R.drawable.selector_panel_list_single_000;
	private int topBackground = R.drawable.selector_panel_list_top_000;
	private int middleBackground = R.drawable.selector_panel_list_middle_000;
	private int bottomBackground = R.drawable.selector_panel_list_bottom_000;
	private boolean stretched;
	
	public BackgroundSelectorAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);
		
		if (view != null)
		{
			// Mode 0 or a zero maxItems ignores position and gives every row the plain list
			// selector.
			if (mode == 0 || maxItems == 0)
			{
				view.setBackgroundResource(defaultBackground);
			}
			else
			{
				// Stretched layout uses only two shapes: the top one for row 0 and the middle one
				// for every later row, with no bottom shape.
				if (stretched)
				{
					if (position == 0)
					{
						view.setBackgroundResource(topStretchedBackground);
					}
					else
					{
						view.setBackgroundResource(middleStretchedBackground);
					}
				}
				else
				{
					// A one-row list gets the single shape. Otherwise the first, last and
					// in-between rows get top, bottom and middle; for example, with 3 rows,
					// positions 0, 1 and 2 map to top, middle and bottom.
					if (position == 0)
					{
						if (super.getCount() == 1)
						{
							view.setBackgroundResource(singleBackground);
						}
						else
						{
							view.setBackgroundResource(topBackground);
						}
					}
					else if (position == super.getCount() - 1)
					{
						view.setBackgroundResource(bottomBackground);
					}
					else
					{
						view.setBackgroundResource(middleBackground);
					}
				}
			}
		}
		return view;
	}
}
