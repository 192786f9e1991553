package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad module that LifecycleHelper offers a screen's content layout. This base shows nothing.
 */
public class AdModuleBase {

	public boolean onPrepare(Activity activity, ViewGroup layout, AdPlacement placement) {
		return false;
	}

	protected int getPriority() {
		return 0;
	}

	protected boolean isDismissable() {
		return false;
	}

	protected boolean isSelectable(View view) {
		return false;
	}

	public View createView(LayoutInflater inflater) {
		return null;
	}
}
