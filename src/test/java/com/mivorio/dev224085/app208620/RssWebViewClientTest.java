/*
 * Checks how the WebViewClient on an article page routes link loads. One feed-7 entry whose
 * content holds a link is stored and opened through RSSClassicContentActivityTest.launch, and the
 * client is taken from the page's WebView. Tapped web, tel, mailto, geo and market links leave the
 * app through intents. Untapped loads and asset pages stay in the WebView, and links with no
 * activity to handle them fall back to loading in the WebView. Every case expects
 * shouldOverrideUrlLoading to answer true.
 */
package com.mivorio.dev224085.app208620;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RssWebViewClientTest {
	private Application app;
	private WebView webView;
	private WebViewClient client;

	@Before
	public void openPage() {
		app = RuntimeEnvironment.getApplication();
		ContentValues values = new ContentValues();
		values.put("feed_id", 7);
		values.put("title", "A");
		values.put("link", "http://example.com/a");
		values.put("content", "<a href=\"http://example.com/more\">more</a>");
		app.getContentResolver().insert(FeedProvider.CONTENT_URI, values);
		RSSClassicContentActivity activity = RSSClassicContentActivityTest.launch(0, ClickAction.SHOW_RSS_CONTENT).get();
		webView = RSSClassicContentActivityTest.webView(RSSClassicContentActivityTest.page(activity, 0));
		client = shadowOf(webView).getWebViewClient();
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	private void tap(String url) {
		// An anchor hit-test result makes the load count as a user tap; without it, as the
		// redirect case shows, the client loads the URL in place.
		shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
		assertTrue(client.shouldOverrideUrlLoading(webView, url));
	}

	@Test
	public void tappedWebLinkOpensOutside() {
		tap("http://example.com/more");
		Intent started = nextStarted();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://example.com/more", started.getDataString());
		assertNull(shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void telOpensDialerAndMailtoGeoMarketOpenViewer() {
		tap("tel:12345");
		assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
		for (String url : new String[] { "mailto:a@example.com", "geo:0,0", "market://details?id=x" }) {
			tap(url);
			Intent started = nextStarted();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(url, started.getDataString());
		}
		// None of the external links was also loaded in the WebView.
		assertNull(shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void untappedAndAssetLinksStayInWebView() {
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.com/redirect"));
		assertEquals("http://example.com/redirect", shadowOf(webView).getLastLoadedUrl());
		tap("file:///android_asset/page.html");
		assertEquals("file:///android_asset/page.html", shadowOf(webView).getLastLoadedUrl());
		assertNull(nextStarted());
	}

	@Test
	public void withoutViewerLinksFallBackToWebView() {
		// With activity checking on, starting an activity that nothing resolves throws. Since no
		// viewer is registered, each tapped link, even a web one, ends up loaded in the WebView.
		shadowOf(app).checkActivities(true);
		tap("tel:12345");
		assertEquals("tel:12345", shadowOf(webView).getLastLoadedUrl());
		tap("mailto:a@example.com");
		assertEquals("mailto:a@example.com", shadowOf(webView).getLastLoadedUrl());
		tap("http://example.com/more");
		assertEquals("http://example.com/more", shadowOf(webView).getLastLoadedUrl());
	}
}
