package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lifecycle calls shared by the screens.
 */
public final class LifecycleHelper {

	private LifecycleHelper() {
	}

	/**
	 * Offers every ad module the content layout; a view a module returns is added to it.
	 */
	static void onCreate(Activity activity, ViewGroup layout, AdPlacement placement, boolean atTop) {
		AdModuleBase[] modules = { new DefaultAdView(), new PullDownRefreshLayout(), new PullUpRefreshLayout(),
				new NullPanelHandler(), new NullPanelHandler2(), new NullPanelHandler3() };
		for (AdModuleBase module : modules) {
			if (layout != null && module.onPrepare(activity, layout, placement)) {
				View view = module.createView(LayoutInflater.from(activity));
				if (view != null) {
					layout.addView(view, atTop ? 0 : layout.getChildCount());
				}
			}
		}
	}

	static void pause() {
		// No module of this app keeps state across a pause.
	}

	static void onPause(Activity activity) {
		// No module of this app acts on pause.
	}

	static void onResume(Activity activity) {
		// No module of this app acts on resume.
	}

	static void onStart() {
		// No module of this app acts on start.
	}

	static void onStop() {
		// No module of this app acts on stop.
	}

	static void onDestroy(Activity activity) {
		// No module of this app holds resources to release.
	}

	static void onBackPressed(Activity activity) {
		// No module of this app intercepts back.
	}
}
