/*
 * Shows the preferences that AnalyticsHelper sets up; the activity adds none of its own.
 */
package com.mivorio.dev224085.app208620;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen: the analytics opt-out.
 */
public class SettingsActivity extends SherlockPreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsHelper.setupPreferences(this);
	}
}
