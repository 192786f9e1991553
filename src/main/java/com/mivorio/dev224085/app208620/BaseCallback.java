package com.mivorio.dev224085.app208620;

/**
 * Called when the user asks a pull-to-refresh view for a refresh.
 */
public interface BaseCallback
{
	public void onRefresh();
}
