/*
 * ListModule that does nothing. It reports itself inactive, matches no view, returns false from
 * initialize, creates a null view and reports view type 0, whatever arguments it receives.
 */
package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullListHeader extends ListModule
{
	@Override protected boolean isActive()
	{
		return false;
	}

	@Override protected boolean matchesView(View view)
	{
		return false;
	}

	@Override public boolean initialize(Activity activity, ViewGroup parent, AdPlacement placement)
	{
		return false;
	}

	@Override public View createView(LayoutInflater inflater)
	{
		return null;
	}

	@Override protected int getViewType()
	{
		return 0;
	}
}
