/*
 * Tests the app's screen wiring under Robolectric. It checks that the launcher opens a dashboard
 * listing 25 screens that open on tap, that the About and Settings menu items work, that the
 * analytics choice is stored, that start and stop reach the analytics log, and that the action bar
 * navigation list on a web screen starts other screens and keeps its own position across back
 * navigation.
 */
package com.mivorio.dev224085.app208620;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

	@Test
	public void launcherListsEveryScreenAndATapOpensIt() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent comes from the manifest, so this check proves DashboardActivity is the
		// entry point.
		assertEquals(DashboardActivity.class.getName(), launch.getComponent().getClassName());
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launch).setup().get();
		ListView list = dashboard.getListView();
		assertEquals(25, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(20, null, list);
		// Row 20 of the 25 rows must read Twitter12027, which pins the dashboard's order.
		assertEquals("Twitter12027", row.getText().toString());

		shadowOf(list).performItemClick(13);
		// A tap on row 13 must start Rss25573, named by package plus class.
		assertEquals(app.getPackageName() + ".Rss25573",
				shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutShowsNameAndVersionAndSettingsStoresTheAnalyticsChoice() {
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		assertTrue(shadowOf(dashboard).clickMenuItem(R.id.about));
		// Runs queued main-thread work, so a dialog shown through the looper exists before
		// getLatestDialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Mivorio", shadowOf(about).getTitle().toString());
		assertEquals("Version 1.0", shadowOf(about).getMessage().toString());

		assertTrue(shadowOf(dashboard).clickMenuItem(R.id.settings));
		Intent settings = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
		CheckBoxPreference box = (CheckBoxPreference) screen.findPreference("enable_analytics");
		// The checkbox starts checked; one click must store false, and
		// AnalyticsHelper.readAnalyticsEnabled must agree with the stored value.
		assertTrue(box.isChecked());
		box.performClick(screen.getPreferenceScreen());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("enable_analytics", true));
		assertFalse(AnalyticsHelper.readAnalyticsEnabled(screen));
	}

	@Test
	public void startingAndStoppingAScreenReachTheAnalyticsTracker() {
		// setup() then stop() drives onStart and onStop, each of which should log a line under the
		// tag "GAStandIn".
		Robolectric.buildActivity(Website93541.class).setup().stop();
		String hits = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAStandIn")) {
			// All messages are joined into one string so a failed assertion prints every line that
			// was logged.
			hits += item.msg + "\n";
		}
		assertTrue(hits, hits.contains("screen " + Website93541.class.getName()));
		assertTrue(hits, hits.contains("activity stop " + Website93541.class.getName()));
	}

	@Test
	public void navigationListOpensAnotherScreenButNotTheCurrentOneAndStandsOnItsScreenAgainAfterBack() {
		ActivityController<Website94627> controller = Robolectric.buildActivity(Website94627.class).setup();
		Website94627 screen = controller.get();
		com.actionbarsherlock.app.ActionBar bar = screen.getSupportActionBar();
		assertEquals(25, bar.getNavigationItemCount());
		// The navigation list has 25 items, and this screen stands at index 6.
		assertEquals(6, bar.getSelectedNavigationIndex());

		// Two rounds check that the position is restored each time, not only after the first
		// return.
		for (int round = 0; round < 2; round++) {
			bar.setSelectedNavigationItem(24);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(screen.getPackageName() + ".Twitter12077",
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			// Clearing keeps the next round's getNextStartedActivity from seeing this round's
			// start.
			shadowOf(screen).clearNextStartedActivities();
			// Back from the picked screen: this one stops and comes to the front again.
			controller.pause().stop().restart().start().resume();
			shadowOf(Looper.getMainLooper()).idle();
			// After the full stop-and-restart cycle, the bar must stand on this screen's index
			// again.
			assertEquals(6, bar.getSelectedNavigationIndex());
		}

		// A new ListHelper asked to open position 6 from the screen that sits there returns false
		// and starts nothing.
		assertFalse(new ListHelper().lookup(screen, "list").onNavigationItemSelected(6, 6));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
