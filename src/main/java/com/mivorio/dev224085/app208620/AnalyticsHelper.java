/*
 * Routes lifecycle, screen and event calls to up to three analytics back ends, each gated by a
 * private static flag. It stores the user's choice in the default shared preferences under
 * enable_analytics. The local-tracker branches go through the AnalyticsManager singleton, which
 * has no tracker until onAppStart has run its initialize, so app start must come before the
 * activity calls for that tracker to record anything. The same key is read here, backs the
 * checkbox from setupPreferences and is written by AnalyticsPrefListener.
 */
package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * Global helper class for analytics. The static flags select
 * which analytics solutions are used.
 */
public final class AnalyticsHelper {

	/**
	 * Google Analytics enabled?
	 */
	private static boolean gaEnabled = true;

	/**
	 * Secondary analytics tracker enabled?
	 */
	private static boolean localEnabled = false;

	/**
	 * Other Analytics Module? (Configure yourself!)
	 */
	private static boolean extraEnabled = false;

	/**
	 * Activity started
	 */
	static void onActivityStart(Activity activity, String className) {
		if (gaEnabled) {
			com.google.analytics.tracking.android.n.a().a(activity);
		}
		if (localEnabled) {
			AnalyticsManager.getInstance().sendScreen(className);
		}
		if (extraEnabled) {
			// add your other code here
			PlaceholderTracker tracker = PlaceholderTracker.PlaceholderTrackerHolder.INSTANCE;
		}
	}

	/**
	 * Activity stopped
	 */
	static void onActivityStop(Activity activity) {
		if (gaEnabled) {
			com.google.analytics.tracking.android.n.a().b(activity);
		}
		if (localEnabled) {
			AnalyticsManager.getInstance().sendEmptyEvent();
		}
		if (extraEnabled) {
			// add your other code here
			PlaceholderTracker tracker = PlaceholderTracker.PlaceholderTrackerHolder.INSTANCE;
		}
	}

	/**
	 * App started
	 */
	static void onAppStart(Context context) {
		if (gaEnabled) {
			com.google.analytics.tracking.android.n.a().a(context);
		}
		if (localEnabled) {
			// On the first call that yields a tracker, initialize also registers the manager's own
			// opt-out listener, which writes back through setAnalyticsEnabled.
			AnalyticsManager.getInstance().initialize(context);
		}
		if (extraEnabled) {
			// add your other code here
			PlaceholderTracker tracker = PlaceholderTracker.PlaceholderTrackerHolder.INSTANCE;
		}
	}

	/**
	 * Set pref value
	 */
	static void setAnalyticsEnabled(Context context, boolean value) {
		if (context == null) {
			return;
		}
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    if (prefs == null) {
	    	return;
	    }
	    SharedPreferences.Editor edit = prefs.edit();
	    edit.putBoolean("enable_analytics", value);
	    edit.commit();
	}

	/**
	 * Get stored pref value
	 */
	static boolean readAnalyticsEnabled(Context context) {
		if (context == null) {
			return false;
		}
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    if (prefs == null) {
	    	return false;
	    }
	    // A missing key counts as enabled, so a fresh install returns true; only a null context or
	    // null preferences give false.
	    return prefs.getBoolean("enable_analytics", true);
	}

	/**
	 * Analytics preference screen
	 */
	static void setupPreferences(SherlockPreferenceActivity activity) {
		// As the flags stand, gaEnabled is true and this check passes; the screen is skipped only
		// when all three flags are false.
		if (!isAnalyticsEnabled()) {
			return;
		}
		
		activity.addPreferencesFromResource(R.xml.analytics_prefs);
    	// The checkbox uses the same key the helper reads, so ticking it changes the stored flag
    	// directly.
    	CheckBoxPreference optOutCheckbox = (CheckBoxPreference) activity.findPreference("enable_analytics");
    	if (optOutCheckbox == null) {
    		return;
    	}

    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    	if (prefs == null) {
    		return;
    	}
    	
    	AnalyticsPrefListener listener = new AnalyticsPrefListener(prefs, optOutCheckbox);
    	
		// Local is tested first, so with both flags set only the local listeners attach;
		// addOptOutListener registers nothing while the manager lacks a library tracker.
		if (localEnabled) {
			AnalyticsManager.getInstance().addOptOutListener(listener);
			optOutCheckbox.setOnPreferenceChangeListener(new AnalyticsToggleListener());
		} else if (extraEnabled) {
            // add your other code here
			PlaceholderTracker tracker = PlaceholderTracker.PlaceholderTrackerHolder.INSTANCE;
			optOutCheckbox.setOnPreferenceChangeListener(new LegacyAnalyticsToggleListener());
		}
	}

	/**
	 * Send a screen name 
	 */
	static void sendScreen(String className) {
		if (gaEnabled) {
			com.google.analytics.tracking.android.n.a();
			com.google.analytics.tracking.android.n.b().c(className);
		}
	}


	/**
	 * Send an event 
	 */
	static void sendEvent(String category, String action, String label) {
		if (gaEnabled) {
			com.google.analytics.tracking.android.n.a();
			com.google.analytics.tracking.android.n.b().a(category, action, label, null);
		}
		// The manager replaces a null label with the package name, so an ad event's null label
		// reaches the local tracker as that name.
		if (localEnabled && !AnalyticsManager.getInstance().isDisabled()) {
			AnalyticsManager.getInstance().sendEvent(category, action, label, null);
		}
		if (extraEnabled) {
			// add your other code here
			PlaceholderTracker tracker = PlaceholderTracker.PlaceholderTrackerHolder.INSTANCE;
		}
	}

	static boolean isAnalyticsEnabled() {
		return gaEnabled || localEnabled || extraEnabled;
	}

	/**
	 * The three ad events share the category AdMob, differ only by action, and pass no label.
	 */
	static void trackAdClick() {
		sendEvent("AdMob", "Clicked", null);
	}

	static void trackAdLoaded() {
		sendEvent("AdMob", "Received", null);
		
	}

	static void trackAdFailed() {
		sendEvent("AdMob", "Failed (Nothing Received)", null);
		
	}
}
