package com.mivorio.dev224085.app208620;

import android.view.View;

/**
 * Gives a list its empty view past the wrapper that intercepts setEmptyView.
 */
public interface EmptyViewSetter
{
	public void setEmptyViewInternal(View emptyView);
}
