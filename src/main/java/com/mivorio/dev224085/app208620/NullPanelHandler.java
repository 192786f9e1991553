/*
 * Implements each hook with a constant: prepare fails, priority is 0, nothing is dismissable or
 * selectable, and no view is created.
 */
package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner handler that shows nothing.
 */
public final class NullPanelHandler extends AdModuleBase {

	    @Override
	    public final boolean onPrepare(Activity activity, ViewGroup layout, AdPlacement placement) {
	        // Returns false for any activity, layout and placement, without touching the layout.
	        return false;
	    }

	    @Override
	    protected final int getPriority() {
	        return 0;
	    }

	    @Override
	    protected final boolean isDismissable() {
	        return false;
	    }

	    @Override
	    protected final boolean isSelectable(View view) {
	        return false;
	    }

	    @Override
	    public final View createView(LayoutInflater inflater) {
	        // Returns null, so callers get no view to add.
	        return null;
	    }
	}
