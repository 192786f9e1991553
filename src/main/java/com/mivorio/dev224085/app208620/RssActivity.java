package com.mivorio.dev224085.app208620;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The base of the RSS screens: the stored entries of one feed in a pull-to-refresh list, refreshed
 * by RssService from the feed's URL when the screen opens, on Refresh and on a pull. Each screen
 * names its feed and sets enableCallback to its RssEnableCallbackN.
 */
public abstract class RssActivity extends SherlockActivity implements RefreshableView, AdapterView.OnItemClickListener
{
	private static ListHelper listHelper = new ListHelper();

	private final int feedId;
	private final int feedUrlId;
	private final boolean thumbnails;
	private final ClickAction clickAction;
	/** Run when RssService reports back; it enables the screen again. */
	OnRefreshCallback enableCallback;

	int themeIndex = -1;
	boolean progressPending = false;
	private MenuItem refreshItem;
	PullToRefreshListView listView;
	RssEntryAdapter adapter;

	RssActivity(int feedId, int feedUrlId, boolean thumbnails, ClickAction clickAction)
	{
		this.feedId = feedId;
		this.feedUrlId = feedUrlId;
		this.thumbnails = thumbnails;
		this.clickAction = clickAction;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss);

		AnalyticsHelper.onAppStart(this);

		themeIndex = ActionBarHelper.getStyle(this);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.setup(actionBar, false, listHelper.lookup(this, "list"));
			ActionBarHelper.applyStyle(actionBar, themeIndex);
		}

		listView = (PullToRefreshListView) findViewById(R.id.rss_list);
		ListView list = listView.getRefreshableView();
		list.setEmptyView(findViewById(R.id.rss_empty));
		// The list modules are offered the list; a header module's view goes above the rows.
		ListModule[] modules = { new NullListHeader(), new NullListFooter(), new NullListContent() };
		for (ListModule module : modules)
		{
			View view = module.initialize(this, list, AdPlacement.NONE) ? module.createView(getLayoutInflater()) : null;
			if (view != null && module instanceof NullListHeader)
			{
				list.addHeaderView(view);
			}
			else if (view != null)
			{
				list.addFooterView(view);
			}
		}

		// The article screen reads the same query, so the positions match.
		Cursor cursor = getContentResolver().query(FeedProvider.CONTENT_URI, null, "feed_id = ?", new String[] { String.valueOf(feedId) }, null);
		adapter = thumbnails ? new RssEntryAdapter(this, cursor, list, R.layout.rss_entry_thumb, (byte) 0)
			: new RssEntryAdapter(this, cursor, list, R.layout.rss_entry);
		adapter.hasHeaderView = list.getHeaderViewsCount() > 0;
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);

		LifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdPlacement.NONE, false);
		BannerHelper.attach(this);

		onRefresh();
	}

	/**
	 * Starts RssService for this feed; the screen stays disabled until it reports back.
	 */
	@Override
	public void onRefresh()
	{
		setEnabled(false);
		Intent intent = new Intent(this, RssService.class);
		intent.putExtra("url", getString(feedUrlId));
		intent.putExtra("feed_id", feedId);
		intent.putExtra("receiver", new ResultReceiver(new Handler()) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData)
			{
				enableCallback.onRefresh();
			}
		});
		startService(intent);
	}

	/**
	 * Disabled while a refresh runs: progress shows in the action bar and the list header.
	 */
	void setEnabled(boolean enabled)
	{
		progressPending = !enabled;
		if (refreshItem != null && enabled)
		{
			refreshItem.setActionView(null);
		}
		else if (refreshItem != null)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
		if (enabled)
		{
			listView.onRefreshComplete();
		}
		else
		{
			listView.setRefreshing();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		position -= listView.getRefreshableView().getHeaderViewsCount();
		if (clickAction == ClickAction.OPEN_LINK_IN_BROWSER)
		{
			Cursor cursor = (Cursor) adapter.getItem(position);
			try
			{
				IntentHelper.openUrl(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
			}
			catch (ActivityNotFoundException e)
			{
				// no viewer: nothing opens
			}
		}
		else
		{
			Intent intent = new Intent(this, RSSClassicContentActivity.class);
			intent.putExtra("feed_id", feedId);
			intent.putExtra("position", position);
			intent.putExtra("click_action", clickAction);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed()
	{
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		return id == 0 ? DialogFactory.create(this) : super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		if (id == 0)
		{
			DialogFactory.prepare(dialog);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// Replays a refresh that started before refreshItem existed.
		if (progressPending)
		{
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.refresh)
		{
			onRefresh();
			return true;
		}
		return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		LifecycleHelper.pause();
		LifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		LifecycleHelper.onStart();
		ActionBarHelper.refreshStyle(getSupportActionBar(), themeIndex);
		AnalyticsHelper.onActivityStart(this, "Rss");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		LifecycleHelper.onStop();
		AnalyticsHelper.onActivityStop(this);
	}

	@Override
	protected void onDestroy()
	{
		LifecycleHelper.onDestroy(this);
		// Closes the cursor and stops its requeries.
		adapter.changeCursor(null);
		super.onDestroy();
	}
}
