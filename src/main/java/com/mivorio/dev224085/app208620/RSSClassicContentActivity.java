/*
 * Queries the feed's rows with the same selection the list screen uses and pages them through
 * RssFragmentPagerAdapter. On a fresh start it opens at the intent's position. The share action
 * and Open in browser both read the row at the pager's current item by moving this one cursor, so
 * each read follows such a move. The cursor belongs to this activity and is closed in onDestroy.
 */
package com.mivorio.dev224085.app208620;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import org.jsoup.Jsoup;

/**
 * The article pages of one feed: a pager over the feed's entries in the list's order, opened at
 * the tapped entry.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {
	/**
	 * What a page shows: the entry, or its link with OPEN_LINK_IN_APP.
	 */
	ClickAction contentOptions;

	private Cursor cursor;
	private ViewPager pager;
	ShareActionProvider shareProvider;
	private int themeIndex;

	/**
	 * The entry's content, else its summary.
	 */
	static String getContent(Cursor cursor) {
		// Throws if the column is absent. A null or empty content falls back to summary, which may
		// itself be null.
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		if (content == null || content.equals("")) {
			content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
		}
		return content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_classic_content);

		AnalyticsHelper.onAppStart(this);

		themeIndex = ActionBarHelper.getStyle(this);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, true, null);
			ActionBarHelper.applyStyle(actionBar, themeIndex);
		}

		Intent intent = getIntent();
		// A missing feed_id gives 0, so the query then matches only rows stored under id 0.
		int feedId = intent.getIntExtra("feed_id", 0);
		contentOptions = (ClickAction) intent.getSerializableExtra("click_action");
		cursor = getContentResolver().query(FeedProvider.CONTENT_URI, null, "feed_id = ?",
				new String[] { String.valueOf(feedId) }, null);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new RssFragmentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		// On restore the ViewPager brings back its own page, so the intent's position is applied
		// only on first creation.
		if (savedInstanceState == null) {
			pager.setCurrentItem(intent.getIntExtra("position", 0));
		}
		// Each page change rebuilds the share intent from the new page's row.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateShareIntent();
			}
		});

		LifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdPlacement.NONE, false);

		BannerHelper.attach(this);
	}

	/**
	 * The link of the page shown, or null when the feed has no entries.
	 */
	private String currentLink() {
		// Fails when the index is out of range, for example current item 0 on an empty cursor.
		if (!cursor.moveToPosition(pager.getCurrentItem())) {
			return null;
		}
		return cursor.getString(cursor.getColumnIndexOrThrow("link"));
	}

	/**
	 * Shares the title's text and the link of the page shown.
	 */
	void updateShareIntent() {
		String link = currentLink();
		// shareProvider is null until the menu is built, so onCreateOptionsMenu sets the first
		// share intent.
		if (shareProvider != null && link != null) {
			// The cursor still sits on the current row, moved there by currentLink. Jsoup keeps
			// only the title's text, so "<b>News</b>" becomes "News".
			String title = Jsoup.parse(cursor.getString(cursor.getColumnIndexOrThrow("title"))).text();
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, title);
			share.putExtra(Intent.EXTRA_TEXT, title + "\n" + link);
			shareProvider.setShareIntent(share);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog id 0 is built and later prepared by DialogFactory; other ids go to the platform.
		if (id == 0) {
			return DialogFactory.create(this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 0) {
			DialogFactory.prepare(dialog);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.rss_content_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);

		// A new provider is made each time the menu is built. The intent is set at once so the
		// submenu matches the page shown.
		shareProvider = new ShareActionProvider(this);
		menu.findItem(R.id.share).setActionProvider(shareProvider);
		updateShareIntent();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.open_in_browser:
			String link = currentLink();
			if (link != null) {
				IntentHelper.openUrl(this, link);
			}
			return true;
		default:
			// Items not handled above go to ActionBarHelper first, then to the default handling.
			return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart();
		ActionBarHelper.refreshStyle(getSupportActionBar(), themeIndex);

		AnalyticsHelper.onActivityStart(this, "RSSClassicContent");
	}

	@Override
	protected void onResume() {
		super.onResume();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		LifecycleHelper.pause();
		LifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop();
		AnalyticsHelper.onActivityStop(this);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		// Closed after LifecycleHelper has run and before the platform teardown.
		cursor.close();
		super.onDestroy();
	}
}
