/*
 * ListView embedded in a PullToRefreshListView that hands empty-view requests to its owner.
 * setEmptyView forwards to the owner, while setEmptyViewInternal reaches ListView's own
 * setEmptyView directly, so the forwarded call has a path that does not come back here.
 */
package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/** ListView that we embed in PullToRefreshListView */
final class PullToRefreshInnerListView extends ListView implements EmptyViewSetter
{
	final PullToRefreshListView pullToRefreshView;
	
	public PullToRefreshInnerListView(PullToRefreshListView pullToRefreshView, Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.pullToRefreshView = pullToRefreshView;
	}
	
	/**
	 * Overridden only to widen the inherited protected method to public; the result is whatever
	 * ListView returns.
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo()
	{
		return super.getContextMenuInfo();
	}
	
	@Override
	public void setEmptyView(View emptyView)
	{
		pullToRefreshView.setEmptyView(emptyView);
	}
	
	@Override
	public void setEmptyViewInternal(View emptyView)
	{
		super.setEmptyView(emptyView);
	}
}
