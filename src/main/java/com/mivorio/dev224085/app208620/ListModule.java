/*
 * Abstract contract for a module given a list screen's parent view. initialize receives the
 * activity, the parent and the placement and returns a boolean; createView builds a view from an
 * inflater.
 */
package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A module that the RSS list screens offer their list.
 */
public abstract class ListModule {

	protected abstract boolean isActive();

	protected abstract boolean matchesView(View view);

	public abstract boolean initialize(Activity activity, ViewGroup parent, AdPlacement placement);

	public abstract View createView(LayoutInflater inflater);

	protected abstract int getViewType();
}
