package com.mivorio.dev224085.app208620;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.feed.xml.parser.RootElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RssRulesTest {

	static void touch(View view, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
	}

	/** Lets the header's smooth scroll end; SmoothScrollRunnable times itself by the real clock. */
	static void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(250);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static String get(Cursor c, int row, String column) {
		c.moveToPosition(row);
		return c.getString(c.getColumnIndexOrThrow(column));
	}

	@Test
	public void rssAndAtomFeedsParseIntoTheProviderPerFeed() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		new RssParser(resolver, 1).parse(getClass().getResourceAsStream("/feeds/rss.xml"));
		new RssParser(resolver, 2).parse(getClass().getResourceAsStream("/feeds/atom.xml"));

		Cursor rss = resolver.query(FeedProvider.CONTENT_URI, null, "feed_id = ?", new String[] { "1" }, null);
		assertEquals(3, rss.getCount());
		assertEquals("First <b>post</b>", get(rss, 0, "title"));
		assertEquals("The first summary", get(rss, 0, "summary"));
		assertEquals("http://localhost:8000/first.html", get(rss, 0, "link"));
		assertEquals("2006-01-02T15:04:05Z", get(rss, 0, "pubdate"));
		assertEquals("http://localhost:8000/thumb.png", get(rss, 0, "thumb"));
		assertEquals("<p>Full second</p>", get(rss, 1, "content"));
		assertEquals("http://localhost:8000/thumb.png", get(rss, 2, "thumb"));
		// A description's HTML: its text for the list, the HTML itself for the article page.
		assertEquals("With a picture", get(rss, 2, "summary"));
		assertTrue(get(rss, 2, "content").startsWith("<img src="));

		// Entry two has no published date, so its updated date counts; entry three has neither.
		Cursor atom = resolver.query(FeedProvider.CONTENT_URI, null, "feed_id = ?", new String[] { "2" }, null);
		assertEquals(3, atom.getCount());
		assertEquals("Atom three", get(atom, 0, "title"));
		assertEquals("http://localhost:8000/blog/posts/one.html", get(atom, 1, "link"));
		assertEquals("Atom summary", get(atom, 1, "summary"));
		assertEquals("<p>Atom content</p>", get(atom, 1, "content"));
		assertEquals("http://localhost:8000/photo.png", get(atom, 1, "media_link"));
		assertEquals("http://localhost:8000/photo.png", get(atom, 1, "thumb"));
		assertEquals("2006-01-02T15:04:05Z", get(atom, 1, "pubdate"));
		assertEquals("http://localhost:8000/two.html", get(atom, 2, "link"));
		assertEquals("http://localhost:8000/two.png", get(atom, 2, "thumb"));
		assertEquals("2006-01-01T09:00:00Z", get(atom, 2, "pubdate"));
	}

	@Test
	public void feedEntryLinkBaseAndDateRules() {
		FeedEntry entry = new FeedEntry(null, 1, true, false);
		String undated = entry.pubDate;
		entry.setField("link", "/a.html");
		assertEquals("a.html", entry.link);
		entry.setField("link", "http://h/x\u0000.html ");
		assertEquals("http://h/x.html", entry.link);

		entry.setField("feed_xmlbase", "http://h/blog/feed.xml");
		entry.setField("xmlbase", "a/");
		entry.setField("xmlbase", "/b");
		entry.setField("link", "/c.html");
		assertEquals("http://h/blog/a/b/c.html", entry.link);
		entry.setField("link", "http://other/d.html");
		assertEquals("http://other/d.html", entry.link);
		entry.setField("link", "https://secure.example/x");
		assertEquals("https://secure.example/x", entry.link);
		entry.setField("media_link", "https://secure.example/p.png");
		assertEquals("https://secure.example/p.png", entry.mediaLink);

		entry.setField("pubdate", "Mon, 02 Jan 2006 15:04:05 +0000");
		assertEquals("2006-01-02T15:04:05Z", entry.pubDate);
		assertTrue(entry.dated);
		entry.reset();
		assertEquals(undated, entry.pubDate);
		assertFalse(entry.dated);

		assertTrue(entry.findThumbnail("<p>x<img src=\"p.png\"></p>"));
		assertEquals("p.png", entry.thumb);
		assertFalse(entry.findThumbnail("<img src=\"q.png\">"));
	}

	private static void link(EntryHandler handler, FeedEntry entry, String type, String rel, String href) {
		handler.handleField(0, type, entry);
		handler.handleField(1, rel, entry);
		handler.handleField(2, href, entry);
	}

	@Test
	public void entryHandlerTakesLinksByRelAndTypeAndImageEnclosures() {
		FeedEntry entry = new FeedEntry(null, 1, true, false);
		EntryHandler handler = new EntryHandler(null, new RootElement(), "link", "type", "rel", "href");
		link(handler, entry, null, null, "http://h/plain");
		assertEquals("http://h/plain", entry.link);
		link(handler, entry, "text/html", "replies", "http://h/replies");
		link(handler, entry, "application/atom+xml", "self", "http://h/feed");
		assertEquals("http://h/plain", entry.link);
		link(handler, entry, "text/html", "alternate", "http://h/alternate");
		assertEquals("http://h/alternate", entry.link);
		link(handler, entry, "image/png", "enclosure", "http://h/p.png");
		assertEquals("http://h/alternate", entry.link);
		assertEquals("http://h/p.png", entry.mediaLink);
		assertEquals("http://h/p.png", entry.thumb);
	}

	@Test
	public void dateHelperReadsFeedFormatsAndKeepsUnparseableText() {
		assertEquals("2006-01-02T15:04:05Z", DateHelper.normalize("Mon, 2 Jan 2006 15:04:05 +0000"));
		assertEquals("2006-01-02T15:04:00Z", DateHelper.normalize("Mon, 02 Jan 2006 15:04 +0000"));
		assertEquals("2006-01-02T15:04:05Z", DateHelper.normalize("Mon, 02 Jan 2006 15:04:05 GMT"));
		assertEquals("2006-01-02T15:04:05Z", DateHelper.normalize("2006-01-02T16:04:05.000+01:00"));
		assertEquals("2006-01-02T15:04:05Z", DateHelper.normalize("2006-01-02T15:04:05Z"));
		assertEquals("2006-01-02T00:00:00Z", DateHelper.normalize("2006-01-02"));
		assertEquals("yesterday", DateHelper.normalize(" yesterday "));
		assertNull(DateHelper.parseDate("yesterday"));
		Date now = DateHelper.parseDate(DateHelper.now());
		assertEquals("5 minutes ago", DateHelper.formatDate(new Date(now.getTime() - 5 * 60000), now));
	}

	@Test
	public void pullGoesFromPullToReleaseAndRefreshesOnLettingGo() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView view = new PullToRefreshListView(activity, null);
		activity.setContentView(view);
		shadowOf(Looper.getMainLooper()).idle();
		final int[] refreshes = { 0 };
		view.setOnRefreshListener(() -> refreshes[0]++);
		TextView label = (TextView) view.header.findViewById(R.id.pull_to_refresh_text);

		touch(view, MotionEvent.ACTION_DOWN, 0);
		touch(view, MotionEvent.ACTION_MOVE, 30);
		touch(view, MotionEvent.ACTION_MOVE, 1000);
		assertEquals("Release to refresh…", label.getText().toString());
		touch(view, MotionEvent.ACTION_MOVE, 40);
		assertEquals("Pull to refresh…", label.getText().toString());
		assertTrue(view.getScrollY() < 0);
		touch(view, MotionEvent.ACTION_UP, 40);
		settle();
		assertEquals(0, view.getScrollY());
		assertEquals(0, refreshes[0]);

		touch(view, MotionEvent.ACTION_DOWN, 0);
		touch(view, MotionEvent.ACTION_MOVE, 30);
		touch(view, MotionEvent.ACTION_MOVE, 1000);
		touch(view, MotionEvent.ACTION_UP, 1000);
		assertEquals(1, refreshes[0]);
		assertTrue(view.isRefreshing());
		assertEquals("Loading…", label.getText().toString());
		view.onRefreshComplete();
		settle();
		assertEquals(0, view.getScrollY());
		assertEquals("Pull to refresh…", label.getText().toString());
	}

	@Test
	public void failedFetchShowsToastAndStillReports() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final int[] reports = { 0 };
		app.startService(new Intent(app, RssService.class).putExtra("url", "http://localhost:8000/none.xml").putExtra("feed_id", 3)
				.putExtra("receiver", new ResultReceiver(null) {
					@Override
					protected void onReceiveResult(int resultCode, Bundle resultData) {
						reports[0]++;
					}
				}));
		StartScreen.runStartedServices(app);
		assertEquals("Could not refresh the feed", ShadowToast.getTextOfLatestToast());
		assertEquals(1, reports[0]);
	}
}
