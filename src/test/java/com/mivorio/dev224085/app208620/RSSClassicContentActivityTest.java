/*
 * Drives RSSClassicContentActivity under Robolectric over entries stored through FeedProvider
 * before each test, and checks paging, page HTML, the loading panel, sharing and open-in-browser.
 * Each test calls launch, which starts the activity on feed 7 at a chosen position and click
 * action and then drains the main looper. page and webView then reach a pager fragment and its
 * WebView, and shownHtml reads the HTML last handed to that WebView. RssScreenTest and
 * RssWebViewClientTest reuse launch, page and webView, so those helpers must keep their
 * signatures.
 */
package com.mivorio.dev224085.app208620;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebView;

import com.android.internal.view.menu.ActionMenuItemView;
import com.android.internal.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RSSClassicContentActivityTest {

	/** Feed 7 in list order: A (an HTML title), B (no content, only a summary), C (no date); feed 8 has D. */
	@Before
	public void insertEntries() {
		insert(7, "Ferry <i>times</i>", "http://example.com/a", "Content A", null, "2024-03-03T10:00:00Z");
		insert(7, "B", "http://example.com/b", "", "Summary B", "2024-03-02T10:00:00Z");
		// C is stored with no pubdate, so its page shows an empty small element.
		insert(7, "C", "http://example.com/c", "Content C", null, null);
		// Feed 8 is not launched, so D must never appear: the pager count stays 3, not 4.
		insert(8, "D", "http://example.com/d", "Content D", null, "2024-03-04T10:00:00Z");
	}

	/**
	 * Each argument goes into the column of the same name, and a null is stored as a null value.
	 * The list order the tests rely on is the one produced by what these rows hold.
	 */
	private static void insert(int feedId, String title, String link, String content, String summary, String pubdate) {
		ContentValues values = new ContentValues();
		values.put("feed_id", feedId);
		values.put("title", title);
		values.put("link", link);
		values.put("content", content);
		values.put("summary", summary);
		values.put("pubdate", pubdate);
		RuntimeEnvironment.getApplication().getContentResolver().insert(FeedProvider.CONTENT_URI, values);
	}

	/**
	 * feed_id is always 7, so only A, B and C are paged. setup() runs the activity through create,
	 * start and resume; idling afterwards runs work posted to the main looper, such as fragment
	 * views and page loads, before callers inspect the pager.
	 */
	static ActivityController<RSSClassicContentActivity> launch(int position, ClickAction action) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
				.putExtra("feed_id", 7).putExtra("position", position).putExtra("click_action", action);
		ActivityController<RSSClassicContentActivity> controller = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * The adapter is asked for the item at this position and it is cast to RSSContentFragment.
	 * Call this only after launch has idled, because webView needs the fragment's view to exist.
	 */
	static RSSContentFragment page(RSSClassicContentActivity activity, int position) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		return (RSSContentFragment) pager.getAdapter().instantiateItem(pager, position);
	}

	static WebView webView(RSSContentFragment page) {
		return (WebView) page.getView().findViewById(R.id.rssWebView);
	}

	/**
	 * Only pages rendered as HTML have such a load. A page opened with OPEN_LINK_IN_APP loads a
	 * URL instead, which is why the in-app test reads getLastLoadedUrl.
	 */
	private static String shownHtml(RSSClassicContentActivity activity, int position) {
		return shadowOf(webView(page(activity, position))).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * The target is registered for ACTION_SEND with type text/plain, so the share submenu lists
	 * it. The name builds both package and class, so "notes" gives com.example.notes and
	 * com.example.notes.Send, the component the share test expects to be started.
	 */
	private static ResolveInfo shareTarget(String name, String label) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example." + name;
		info.activityInfo.name = "com.example." + name + ".Send";
		info.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
		return info;
	}

	/** Clicks Share and returns its submenu of share targets. */
	private static SubMenu openShare(RSSClassicContentActivity activity) {
		View share = activity.getWindow().getDecorView().findViewById(R.id.share);
		share.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The share button is shown as an action item, so its view is an ActionMenuItemView whose
		// item data carries the submenu of targets filled by the click.
		return ((ActionMenuItemView) share).getItemData().getSubMenu();
	}

	@Test
	public void opensAtTappedEntryAndSwipesThroughFeedInListOrder() {
		RSSClassicContentActivity activity = launch(1, ClickAction.SHOW_RSS_CONTENT).get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Position 1 is B, the second feed-7 row.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		String html = shownHtml(activity, 1);
		// B's content is empty, so its summary is shown instead. Because B has a date, its small
		// element is not empty.
		assertTrue(html.contains("<h2>B</h2>"));
		assertTrue(html.contains("Summary B"));
		assertFalse(html.contains("<small></small>"));
		// The title's HTML goes into the h2 as stored; it is not escaped.
		assertTrue(shownHtml(activity, 0).contains("<h2>Ferry <i>times</i></h2>"));

		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		html = shownHtml(activity, 2);
		// C has no date, so the empty small element is followed directly by the content.
		assertTrue(html.contains("<h2>C</h2><p><small></small></p>Content C"));
	}

	@Test
	public void openLinkInAppLoadsTheEntrysLink() {
		RSSClassicContentActivity activity = launch(0, ClickAction.OPEN_LINK_IN_APP).get();
		assertEquals("http://example.com/a", shadowOf(webView(page(activity, 0))).getLastLoadedUrl());
	}

	@Test
	public void loadingPanelShowsWhileLoadingAndKeepsStateAcrossRecreate() {
		ActivityController<RSSClassicContentActivity> controller = launch(0, ClickAction.SHOW_RSS_CONTENT);
		RSSContentFragment page = page(controller.get(), 0);
		WebView webView = webView(page);
		shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://example.com/a", null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(page.pageLoading);
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.loadingPanel).getVisibility());

		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		page = page(controller.get(), 0);
		View panel = page.getView().findViewById(R.id.loadingPanel);
		assertEquals(View.VISIBLE, panel.getVisibility());

		webView = webView(page);
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://example.com/a");
		assertFalse(page.pageLoading);
		assertEquals(View.VISIBLE, panel.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, panel.getVisibility());
	}

	/**
	 * Notes is registered second and is expected at submenu index 1.
	 */
	@Test
	public void shareStartsChosenAppAndRecordsIt() {
		shareTarget("mail", "Mail");
		shareTarget("notes", "Notes");
		RSSClassicContentActivity activity = launch(0, ClickAction.SHOW_RSS_CONTENT).get();
		SubMenu targets = openShare(activity);
		assertEquals(2, targets.size());
		assertEquals("Notes", targets.getItem(1).getTitle().toString());

		((MenuBuilder) targets).performItemAction(targets.getItem(1), 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Send");
		assertEquals(notes, started.getComponent());
		assertEquals(Intent.ACTION_SEND, started.getAction());
		// The subject is A's title with its tags removed ("Ferry <i>times</i>" becomes "Ferry
		// times"). The text is that subject, a newline, then the link.
		assertEquals("Ferry times", started.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Ferry times\nhttp://example.com/a", started.getStringExtra(Intent.EXTRA_TEXT));
		// The chosen component must end up as the newest record in the share_history.xml model.
		ActivityChooserModel model = ActivityChooserModel.getInstance(activity, "share_history.xml");
		HistoricalRecord last = (HistoricalRecord) model.historicalRecords.get(model.historicalRecords.size() - 1);
		assertEquals(notes, last.activity);
	}

	@Test
	public void shareConditionAnsweringTrueStartsNothing() {
		shareTarget("mail", "Mail");
		RSSClassicContentActivity activity = launch(0, ClickAction.SHOW_RSS_CONTENT).get();
		// A condition answering true blocks the launch. The record count is taken before sharing
		// so that the test can show nothing was added.
		activity.shareProvider.setShareCondition(() -> true);
		ActivityChooserModel model = ActivityChooserModel.getInstance(activity, "share_history.xml");
		int records = model.historicalRecords.size();
		SubMenu targets = openShare(activity);

		((MenuBuilder) targets).performItemAction(targets.getItem(0), 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(records, model.historicalRecords.size());
	}

	@Test
	public void openInBrowserViewsTheEntrysLink() {
		// Position 2 is C, so the VIEW intent carries C's link.
		RSSClassicContentActivity activity = launch(2, ClickAction.SHOW_RSS_CONTENT).get();
		shadowOf(activity).clickMenuItem(R.id.open_in_browser);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://example.com/c", started.getDataString());
	}
}
