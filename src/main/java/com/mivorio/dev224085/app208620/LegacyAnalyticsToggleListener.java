/*
 * Uses the same ordering as AnalyticsToggleListener, but for the extra-tracker branch of
 * setupPreferences. The Disabled event is sent before the library call, the Enabled event after,
 * and the manager's opt-out is left unchanged; returning true accepts the change.
 */
package com.mivorio.dev224085.app208620;

import android.preference.Preference;

final class LegacyAnalyticsToggleListener implements Preference.OnPreferenceChangeListener {

		@Override
		public final boolean onPreferenceChange(Preference preference, Object newValue) {
			boolean newOptOut = !((Boolean) newValue);
			if (newOptOut) {
				AnalyticsHelper.sendEvent("Analytics", "Disabled in Prefs", null);
				com.google.analytics.tracking.android.v.a().c();
			}
            // add enabling/disabling your other code here
			PlaceholderTracker tracker = PlaceholderTracker.PlaceholderTrackerHolder.INSTANCE;
			if (!newOptOut) {
				AnalyticsHelper.sendEvent("Analytics", "Enabled in Prefs", null);
			}
			return true;
		}
	}
