/*
 * Puts a list under the pull header and tells the base class when a pull may start.
 */
package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView under a pull-to-refresh header. The inner list takes this view's XML attributes.
 */
public final class PullToRefreshListView extends PullToRefreshBase
{
	private final PullToRefreshInnerListView list;

	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		list = new PullToRefreshInnerListView(this, context, attrs);
		// The inner list takes the platform list id, so a lookup by android.R.id.list finds the
		// inner list and not this wrapper.
		list.setId(android.R.id.list);
		addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public ListView getRefreshableView()
	{
		return list;
	}

	public void setEmptyView(View emptyView)
	{
		list.setEmptyViewInternal(emptyView);
	}

	@Override
	protected boolean isReadyForPull()
	{
		// A pull may start only when row 0 is shown and not scrolled up, or when the list has no
		// children. For example, first visible 0 with a child top of -5 gives false.
		return list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
	}
}
