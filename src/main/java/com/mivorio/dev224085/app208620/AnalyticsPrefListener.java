/*
 * Keeps the settings screen in step with a boolean callback registered in
 * AnalyticsHelper.setupPreferences. It stores the inverse under enable_analytics and sets the
 * checkbox to match, so disabled true unticks the box.
 */
package com.mivorio.dev224085.app208620;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

final class AnalyticsPrefListener implements com.google.analytics.tracking.android.as {

	final SharedPreferences preferences;
	final CheckBoxPreference preference;
	
	AnalyticsPrefListener(SharedPreferences preferences, CheckBoxPreference preference) {
		super();
		this.preferences = preferences;
		this.preference = preference;
	}
	
	@Override
	public final void a(boolean disabled) {
		boolean enabled = !disabled;
	    SharedPreferences.Editor edit = preferences.edit();
	    edit.putBoolean("enable_analytics", enabled);
	    edit.commit();
	    preference.setChecked(enabled);
	}
}
