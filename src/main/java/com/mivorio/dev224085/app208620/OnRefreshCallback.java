/*
 * Callback interface with one method, onRefresh, which takes no arguments and returns nothing.
 */
package com.mivorio.dev224085.app208620;

public interface OnRefreshCallback
{
	public void onRefresh();
}
