/*
 * Checks the Twitter screens against a local API server on port 8001 that serves a tweets file
 * from the test resources. Each test builds one screen subclass, toggles sign-in through the
 * twitter_toggle menu item, and polls the main looper until the background request has reported
 * back. The token lives in SharedPreferences, so a session made on one screen is seen by the next
 * screen in the same test. The server is stopped after each test unless the test stopped it
 * itself.
 */
package com.mivorio.dev224085.app208620;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import twitterapi.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class TwitterActivityTest {

	/**
	 * Stays null in tests that never start the server or that stop it early, and stopServer skips
	 * it then.
	 */
	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	private void startServer() throws Exception {
		// The resource's file path is passed to the server along with port 8001, which matches the
		// API base asserted in apiIsOnThisMachineAndRefusesTimelineWithoutItsToken.
		server = TwitterApiServer.start(new File(getClass().getResource("/twitter_tweets.txt").toURI()).getPath(), 8001);
	}

	private static String base() {
		return RuntimeEnvironment.getApplication().getString(R.string.twitter_api_base);
	}

	/** Idles the main looper until the screen's background work has reported back. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 400 rounds of 10 ms each, so about four seconds; the sleep gives background
		// threads time to run, and idle runs whatever they posted to the main thread.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked again after the loop, so a result that arrives in the last
		// round still passes.
		assertTrue("timed out", done.getAsBoolean());
	}

	private static List<String> shown(TwitterActivity screen) {
		ListAdapter adapter = screen.getListAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Items are cast to String, so this only works with adapters whose items are the tweet
			// texts themselves.
			texts.add((String) adapter.getItem(i));
		}
		return texts;
	}

	private static boolean showsText(Activity activity, String text) {
		// Pending main-thread work, such as a menu title change, runs first so the search sees the
		// current text.
		shadowOf(Looper.getMainLooper()).idle();
		return findText(activity.getWindow().getDecorView(), text);
	}

	private static boolean findText(View view, String text) {
		// Only an exact match of the whole text counts, so "Sign in" does not match "Sign out".
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (findText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static TwitterActivity signIn(Class<? extends TwitterActivity> cls) throws Exception {
		TwitterActivity screen = Robolectric.buildActivity(cls).setup().get();
		shadowOf(screen).clickMenuItem(R.id.twitter_toggle);
		// A non-empty timeline is the sign that sign-in and the first fetch both finished.
		waitFor(() -> screen.getListAdapter().getCount() > 0);
		return screen;
	}

	@Test
	public void storedSessionShowsItsAccountsTimelineNewestFirst() throws Exception {
		startServer();
		// Finishing the first screen leaves its token stored, so the second screen starts signed
		// in without any click.
		signIn(Twitter12031.class).finish();

		TwitterActivity screen = Robolectric.buildActivity(Twitter12027.class).setup().get();
		waitFor(() -> screen.getListAdapter().getCount() > 0);
		// Newest first, and the quotes and backslash in the tweet survive parsing intact.
		assertEquals(Arrays.asList("newest \"quoted\" \\ text", "middle", "first"), shown(screen));
	}

	@Test
	public void toggleSignsInAndOut() throws Exception {
		startServer();
		TwitterActivity screen = Robolectric.buildActivity(Twitter12033.class).setup().get();
		assertTrue(shown(screen).isEmpty());
		assertTrue(showsText(screen, "Sign in"));

		shadowOf(screen).clickMenuItem(R.id.twitter_toggle);
		waitFor(() -> screen.getListAdapter().getCount() > 0);
		assertEquals(Arrays.asList("news"), shown(screen));
		assertTrue(new TwitterSession(screen).isLoggedIn());
		assertTrue(showsText(screen, "Sign out"));

		shadowOf(screen).clickMenuItem(R.id.twitter_toggle);
		// Signing out empties the list at once, so no waitFor is needed.
		assertTrue(shown(screen).isEmpty());
		assertFalse(new TwitterSession(screen).isLoggedIn());
		assertTrue(showsText(screen, "Sign in"));
	}

	@Test
	public void failedSignInShowsToastAndScreenStaysUsable() throws Exception {
		// The server is not started yet, so sign-in cannot reach the API and the unreachable toast
		// appears.
		TwitterActivity screen = Robolectric.buildActivity(Twitter12077.class).setup().get();
		shadowOf(screen).clickMenuItem(R.id.twitter_toggle);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(screen.getString(R.string.twitter_unreachable), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.session.isLoggedIn());
		assertTrue(showsText(screen, "Sign in"));

		startServer();
		// The same screen instance retries sign-in once the server is running.
		shadowOf(screen).clickMenuItem(R.id.twitter_toggle);
		waitFor(() -> screen.getListAdapter().getCount() > 0);
		assertEquals(Arrays.asList("help"), shown(screen));
	}

	@Test
	public void apiIsOnThisMachineAndRefusesTimelineWithoutItsToken() throws Exception {
		assertEquals("http://localhost:8001/", base());
		startServer();
		URL url = new URL(base() + "1.1/statuses/user_timeline.json?screen_name=mivorio");
		// A request without a token is refused with 401.
		assertEquals(401, ((HttpURLConnection) url.openConnection()).getResponseCode());
	}

	@Test
	public void stripsLeadingAtSigns() {
		assertEquals("name", AtSignStripper.stripLeadingAt(" @@ name "));
		assertEquals("name", AtSignStripper.stripLeadingAt("@name"));
		assertEquals("na@me", AtSignStripper.stripLeadingAt("na@me"));
		// Surrounding spaces and every leading @ are removed, so a lone "@" leaves an empty
		// string, while an @ inside the name is kept.
		assertEquals("", AtSignStripper.stripLeadingAt("@"));
		assertEquals("", AtSignStripper.stripLeadingAt(""));
		assertNull(AtSignStripper.stripLeadingAt(null));
	}

	@Test
	public void refusedTokenEndsTheSession() throws Exception {
		startServer();
		// A token the server never issued, so the screen's first request is refused and the
		// session is cleared.
		new TwitterSession(RuntimeEnvironment.getApplication()).save("not-issued");
		TwitterActivity screen = Robolectric.buildActivity(Twitter12032.class).setup().get();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(screen.getString(R.string.twitter_refused), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.session.isLoggedIn());
		assertTrue(shown(screen).isEmpty());
		assertTrue(showsText(screen, "Sign in"));
	}

	@Test
	public void unreachableApiKeepsAnIssuedSession() throws Exception {
		startServer();
		signIn(Twitter12027.class);
		server.stop(0);
		// Set to null so that stopServer does not stop the server a second time.
		server = null;

		TwitterActivity screen = Robolectric.buildActivity(Twitter12031.class).setup().get();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(screen.getString(R.string.twitter_unreachable), ShadowToast.getTextOfLatestToast());
		// Unlike a refused token, an unreachable API keeps the stored session.
		assertTrue(screen.session.isLoggedIn());
		assertTrue(shown(screen).isEmpty());
		assertTrue(showsText(screen, "Sign out"));
	}
}
