/*
 * Handles ticks on the analytics checkbox. Unticking sends a Disabled event before the manager's
 * opt-out is set, while ticking clears the opt-out before sending Enabled, so each event goes out
 * while opt-out is false. Returning true accepts the new value.
 */
package com.mivorio.dev224085.app208620;

import android.preference.Preference;

final class AnalyticsToggleListener implements Preference.OnPreferenceChangeListener {

		@Override
		public final boolean onPreferenceChange(Preference preference, Object newValue) {
			boolean newOptOut = !((Boolean) newValue);
			if (newOptOut) {
				AnalyticsHelper.sendEvent("Analytics", "Disabled in Prefs", null);
				com.google.analytics.tracking.android.v.a().c();
			}
			AnalyticsManager.getInstance().setOptOut(newOptOut);
			if (!newOptOut) {
					AnalyticsHelper.sendEvent("Analytics", "Enabled in Prefs", null);
			}
			return true;
		}
	}
