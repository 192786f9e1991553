/*
 * Launcher list screen: it reports app start to AnalyticsHelper and sets up the action bar with no
 * up navigation and no screen list. A click opens the screen at that position through
 * ListHelper.screenIntent. The shared menu's About item shows dialog 0, which DialogFactory builds
 * and then fills with the version each time it is prepared; start and stop are also reported.
 */
package com.mivorio.dev224085.app208620;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher screen: the list of all screens.
 */
public class DashboardActivity extends SherlockListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsHelper.onAppStart(this);
		ActionBarHelper.setup(getSupportActionBar(), false, null);
		setListAdapter(new BackgroundSelectorAdapter(this));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// The position is used as an index into ListHelper.SCREENS, so a row past its end would
		// throw ArrayIndexOutOfBoundsException.
		startActivity(ListHelper.screenIntent(this, position));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBarHelper.addMenuItems(getSupportMenuInflater(), menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The helper is asked first; only items it does not handle reach the superclass.
		return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return id == 0 ? DialogFactory.create(this) : super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 0) {
			DialogFactory.prepare(dialog);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.onActivityStart(this, "Dashboard");
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsHelper.onActivityStop(this);
	}
}
