/*
 * Lists the texts of one account's tweets, fetched over HTTP with a bearer token stored by
 * TwitterSession. Subclasses supply the account's string and the listener that the twitter_toggle
 * menu item runs. onCreate loads the timeline at once only when a token is already stored. Each
 * load runs requestToken (when signing in), then requestTimeline, in a background task, and
 * applies the result on the main thread. After every load or sign-out, updateToggle retitles the
 * menu item from session.isLoggedIn().
 */
package com.mivorio.dev224085.app208620;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The timeline of one Twitter account. Each screen names its account and its toggle listener, which
 * the Sign in / Sign out item runs.
 */
public abstract class TwitterActivity extends SherlockListActivity {

	TwitterSession session;

	/**
	 * Created once in onCreate by the subclass; run only from onOptionsItemSelected.
	 */
	private OnRefreshCallback toggleListener;

	private ArrayAdapter<String> tweets;

	/**
	 * Stays null until onCreateOptionsMenu runs, so updateToggle has to check for it.
	 */
	private MenuItem toggleItem;

	/**
	 * Read once in onCreate and reapplied to the action bar on every onStart.
	 */
	private int themeIndex;

	/**
	 * Static, so one ListHelper is shared by every instance of the Twitter screens.
	 */
	private static ListHelper listHelper = new ListHelper();

	/** The string that names this screen's account. */
	abstract int getScreenNameId();

	abstract OnRefreshCallback createToggleListener();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter);

		AnalyticsHelper.onAppStart(this);

		themeIndex = ActionBarHelper.getStyle(this);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, listHelper.lookup(this, "list"));
			ActionBarHelper.applyStyle(actionBar, themeIndex);
		}

		session = new TwitterSession(this);
		toggleListener = createToggleListener();
		tweets = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		setListAdapter(tweets);

		LifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), AdPlacement.NONE, false);
		BannerHelper.attach(this);

		// Without a stored token the list stays empty until a sign-in loads it.
		if (session.isLoggedIn()) {
			load(false);
		}
	}

	/**
	 * Gets a token from the API, keeps it and loads the timeline.
	 */
	void signIn() {
		load(true);
	}

	/**
	 * Drops the token and clears the list.
	 */
	void signOut() {
		session.clear();
		tweets.clear();
		updateToggle();
	}

	/**
	 * Loads the timeline off the main thread, first asking for a token when signing in. A refused
	 * token ends the session; a failure shows a toast and leaves the list as it is.
	 */
	private void load(final boolean signIn) {
		final String base = getString(R.string.twitter_api_base);
		final String screenName = AtSignStripper.stripLeadingAt(getString(getScreenNameId()));
		new AsyncTask<String, Void, List<String>>() {
			private String token;
			private int error;

			@Override
			protected List<String> doInBackground(String... stored) {
				try {
					// When signing in, the stored token passed to execute is ignored and a new one
					// is requested.
					token = signIn ? requestToken(base) : stored[0];
					// A null token skips the timeline request and returns null with error still 0,
					// which onPostExecute treats as a refusal.
					return token == null ? null : requestTimeline(base, token, screenName);
				} catch (IOException e) {
					error = R.string.twitter_unreachable;
				} catch (JSONException e) {
					error = R.string.twitter_unreachable;
				}
				return null;
			}

			@Override
			protected void onPostExecute(List<String> result) {
				// The token is saved even if the timeline fails. For example, if sign-in gets
				// token "t" but the timeline answers 401, save("t") runs and then the refusal
				// branch clears it, leaving the user signed out.
				if (signIn && token != null) {
					session.save(token);
				}
				if (result != null) {
					tweets.clear();
					tweets.addAll(result);
				} else {
					// An error of 0 means no exception was thrown, so the null came from a non-200
					// answer.
					if (error == 0) {
						// the token was refused
						session.clear();
						error = R.string.twitter_refused;
					}
					Toast.makeText(TwitterActivity.this, error, Toast.LENGTH_SHORT).show();
				}
				// Runs on both paths, so the title matches whatever the session now holds.
				updateToggle();
			}
		}.execute(session.getToken());
	}

	/**
	 * The token from the API's token endpoint, or null when it refuses one.
	 */
	private static String requestToken(String base) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + "oauth2/token").openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Closing the output stream without writing sends the POST with an empty body.
			connection.getOutputStream().close();
			// Any status other than 200 returns null, which load reads as a refusal rather than a
			// network failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// A body without access_token throws JSONException, which load reports as
			// twitter_unreachable.
			return new JSONObject(read(connection)).getString("access_token");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * The texts of the account's tweets as the API sends them (newest first), or null when it
	 * refuses the token.
	 */
	private static List<String> requestTimeline(String base, String token, String screenName)
			throws IOException, JSONException {
		// The screen name is URL-encoded, so spaces or reserved characters cannot break the query
		// string.
		URL url = new URL(base + "1.1/statuses/user_timeline.json?screen_name=" + URLEncoder.encode(screenName, "UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setRequestProperty("Authorization", "Bearer " + token);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			JSONArray array = new JSONArray(read(connection));
			List<String> texts = new ArrayList<String>();
			// Each element must be an object with a "text" string; otherwise JSONException
			// discards the whole list.
			for (int i = 0; i < array.length(); i++) {
				texts.add(array.getJSONObject(i).getString("text"));
			}
			return texts;
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Reads the body to end of stream in 4096-byte chunks and decodes the bytes as UTF-8 only once
	 * all of them are collected, so a multi-byte character split across two chunks is still
	 * decoded correctly.
	 */
	private static String read(HttpURLConnection connection) throws IOException {
		InputStream in = connection.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	private void updateToggle() {
		if (toggleItem != null) {
			toggleItem.setTitle(session.isLoggedIn() ? R.string.twitter_sign_out : R.string.twitter_sign_in);
		}
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only dialog id 0 is built by DialogFactory; other ids go to the superclass, and
		// onPrepareDialog applies the same split.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.twitter_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
		// The item is kept so later loads and sign-outs can retitle it; the following updateToggle
		// sets its first title.
		toggleItem = menu.findItem(R.id.twitter_toggle);
		updateToggle();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle is handled here before ActionBarHelper sees the item, so it always runs the
		// subclass listener.
		if (item.getItemId() == R.id.twitter_toggle) {
			toggleListener.onRefresh();
			return true;
		}
		return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		LifecycleHelper.pause();
		LifecycleHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart();
		ActionBarHelper.refreshStyle(getSupportActionBar(), themeIndex);
		AnalyticsHelper.onActivityStart(this, "Twitter");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop();
		AnalyticsHelper.onActivityStop(this);
	}
}
