/*
 * Runs whole feed list screens against a local FeedServer on port 8000. Each test maps the path
 * "/rss" plus the screen's number plus ".xml" to a resource file, opens the screen, and then calls
 * StartScreen.runStartedServices to run the RssService the screen started, which fetches the feed,
 * stores its entries and ends the refresh. The tests cover stored rows shown before the fetch,
 * thumbnails, keeping the scroll position on refresh, refresh triggers, an unreadable feed, and
 * the two click actions.
 */
package com.mivorio.dev224085.app208620;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RssScreenTest {
	private FeedServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = new FeedServer();
		// Feed items in rss.xml point their thumbnails at this path.
		server.files.put("/thumb.png", "thumb.png");
		app = RuntimeEnvironment.getApplication();
		// The image cache is static, so it is cleared to stop a bitmap from an earlier test making
		// a thumbnail skip its download.
		RssEntryAdapter.imageCache.clear();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Opening a screen already starts its refresh, as the refresh test shows with isRefreshing
	 * being true straight after open.
	 */
	private static <T extends RssActivity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsStoredEntriesAtOnceThenRefreshesFromItsFeed() throws Exception {
		ContentValues stored = new ContentValues();
		stored.put("feed_id", 25572);
		stored.put("title", "Stored entry");
		stored.put("link", "http://localhost:8000/stored.html");
		stored.put("pubdate", DateHelper.now());
		app.getContentResolver().insert(FeedProvider.CONTENT_URI, stored);
		server.files.put("/rss25572.xml", "rss.xml");

		Rss25572 screen = open(Rss25572.class);
		ListView list = screen.listView.getRefreshableView();
		// The stored row appears before any service runs, because it is read from the provider.
		assertEquals(1, list.getCount());
		assertEquals("Stored entry", text(list.getChildAt(0), R.id.entry_title));
		// The list modules add nothing.
		assertEquals(0, list.getHeaderViewsCount() + list.getFooterViewsCount());

		StartScreen.runStartedServices(app);
		// After the fetch there are 4 rows: the stored row plus the 3 from rss.xml. The stored
		// row, dated now, stays first, so the feed's rows start at position 1.
		assertEquals(4, list.getCount());
		View first = list.getChildAt(1);
		View second = list.getChildAt(2);
		// The stored title "First <b>post</b>" is shown without its tags.
		assertEquals("First post", text(first, R.id.entry_title));
		assertEquals("The first summary", text(first, R.id.entry_description));
		// The second feed row has no summary, so its description view is hidden.
		assertEquals(View.GONE, second.findViewById(R.id.entry_description).getVisibility());
		assertFalse(text(first, R.id.entry_date).isEmpty());

		ImageView thumb = (ImageView) first.findViewById(R.id.thumbnail);
		// A pending thumbnail load is kept as an AsyncTask in the view's tag. Waiting on it and
		// then idling lets the bitmap that the task posts back be applied; a null tag means no
		// load is pending.
		if (thumb.getTag() != null) {
			((AsyncTask<?, ?, ?>) thumb.getTag()).get();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(thumb.getDrawable() instanceof BitmapDrawable);
		ImageView none = (ImageView) second.findViewById(R.id.thumbnail);
		// A row with no thumb falls back to rss_feed_default.
		assertEquals(R.drawable.rss_feed_default, shadowOf(none.getDrawable()).getCreatedFromResId());
	}

	@Test
	@Config(qualifiers = "h240dp")
	public void refreshingAgainAddsNewLinksAndKeepsKnownOnesInPlace() throws Exception {
		server.files.put("/rss25573.xml", "rss.xml");
		Rss25573 screen = open(Rss25573.class);
		StartScreen.runStartedServices(app);
		ListView list = screen.listView.getRefreshableView();
		long secondId = list.getItemIdAtPosition(1);
		list.setSelection(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, list.getFirstVisiblePosition());

		server.files.put("/rss25573.xml", "more.xml");
		screen.onRefresh();
		StartScreen.runStartedServices(app);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(4, list.getCount());
		// more.xml adds one new entry above the known ones. The remembered row keeps its id but
		// moves from position 1 to 2, and the first visible position follows it from 1 to 2, so
		// the view stays on the same entry.
		assertEquals(secondId, list.getItemIdAtPosition(2));
		assertEquals(2, list.getFirstVisiblePosition());
		// Child 0 is the first visible row, which is the remembered entry; it now shows the edited
		// title from more.xml.
		assertEquals("Second post, edited", text(list.getChildAt(0), R.id.entry_title));
	}

	@Test
	public void refreshItemAndPullStartTheServiceWithProgressUntilItReports() throws Exception {
		server.files.put("/rss25574.xml", "empty.xml");
		Rss25574 screen = open(Rss25574.class);
		assertTrue(screen.listView.isRefreshing());
		StartScreen.runStartedServices(app);
		RssRulesTest.settle();
		assertFalse(screen.listView.isRefreshing());
		assertEquals(0, screen.listView.getScrollY());
		// empty.xml yields no rows, so the empty view shows and the header settles back to scroll
		// 0.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rss_empty).getVisibility());

		shadowOf(screen).clickMenuItem(R.id.refresh);
		assertTrue(screen.listView.isRefreshing());
		assertEquals(RssService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
		StartScreen.runStartedServices(app);
		assertFalse(screen.listView.isRefreshing());

		RssRulesTest.touch(screen.listView, MotionEvent.ACTION_DOWN, 0);
		RssRulesTest.touch(screen.listView, MotionEvent.ACTION_MOVE, 30);
		// A pull to 1000 passes the release point, so lifting the finger starts a refresh.
		RssRulesTest.touch(screen.listView, MotionEvent.ACTION_MOVE, 1000);
		RssRulesTest.touch(screen.listView, MotionEvent.ACTION_UP, 1000);
		assertTrue(screen.listView.isRefreshing());
		assertEquals(RssService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
	}

	@Test
	public void unreadableFeedShowsToastAndEndsTheRefresh() throws Exception {
		// A PNG served as a feed cannot be parsed, so the toast shows and the refresh still ends.
		server.files.put("/rss25899.xml", "thumb.png");
		Rss25899 screen = open(Rss25899.class);
		StartScreen.runStartedServices(app);
		assertEquals("Could not refresh the feed", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.listView.isRefreshing());
	}

	@Test
	public void tapOpensTheArticleOrTheBrowserByClickAction() throws Exception {
		server.files.put("/rss25572.xml", "rss.xml");
		server.files.put("/rss25575.xml", "rss.xml");
		Rss25572 article = open(Rss25572.class);
		StartScreen.runStartedServices(app);
		ListView list = article.listView.getRefreshableView();
		// In Rss25572 a tap opens the article pager for the same feed at the same position, 1.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Intent started = shadowOf(article).getNextStartedActivity();
		assertEquals(app.getPackageName() + ".RSSClassicContentActivity", started.getComponent().getClassName());
		assertEquals(25572, started.getIntExtra("feed_id", 0));
		assertEquals(1, started.getIntExtra("position", -1));
		assertEquals(ClickAction.SHOW_RSS_CONTENT, started.getSerializableExtra("click_action"));
		RSSClassicContentActivity pages = Robolectric.buildActivity(RSSClassicContentActivity.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewPager) pages.findViewById(R.id.pager)).getCurrentItem());
		String shown = shadowOf(RSSClassicContentActivityTest.webView(RSSClassicContentActivityTest.page(pages, 1)))
				.getLastLoadDataWithBaseURL().data;
		assertTrue(shown, shown.contains(((TextView) list.getChildAt(1).findViewById(R.id.entry_title)).getText()));

		Rss25575 browser = open(Rss25575.class);
		StartScreen.runStartedServices(app);
		list = browser.listView.getRefreshableView();
		// Rss25575 instead sends a VIEW intent for the tapped entry's link, the second item in
		// rss.xml.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		started = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://localhost:8000/second.html", started.getDataString());
	}
}
