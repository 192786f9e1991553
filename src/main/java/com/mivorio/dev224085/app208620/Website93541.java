/*
 * Shows one WebView screen in an action-bar activity and joins page loading, zoom, storage,
 * downloads, dialogs and a refresh menu item to shared app helpers. onCreate builds the view and
 * configures the WebView, then chooses the first page from an intent extra, saved state or a
 * string resource, in that order, and finally hands the content layout to LifecycleHelper. The
 * lifecycle callbacks pause and resume the WebView and cookie syncing together with the helpers.
 */
package com.mivorio.dev224085.app208620;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Website93541 extends SherlockActivity {

	/**
	 * Set in onCreate; onKeyDown and onSaveInstanceState use it directly, so they rely on onCreate
	 * having run first.
	 */
	WebView webView;
	int actionBarStyle = -1;
	private int spareStyle = -1;
	boolean dummyFlag = false;

	// Constant to differentiate between the various dialogs that this activity
	// can handle.
	private static final int GENERAL_DIALOG_ID = 0;

	private static ListHelper listHelper = new ListHelper();

	/**
	 * Null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing before
	 * then.
	 */
	private MenuItem refreshItem;

	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Uses reflection to invoke a method on a WebView
	 * @param methodName WebView method name to invoke
	 */
	private void invokeWebViewMethod(String methodName) {
		// getMethod matches only a public no-argument method by exact name. Missing methods,
		// access failures and exceptions thrown inside the call are caught and dropped, so the
		// call simply has no effect.
		if (webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			}
			catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			}
		}
	}

	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.website93541);

		AnalyticsHelper.onAppStart(this);

		// -1 marks the style as unread; once set, it is kept.
		if (actionBarStyle == -1) actionBarStyle = ActionBarHelper.getStyle(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, listHelper.lookup(this, "list"));
			ActionBarHelper.applyStyle(actionBar, actionBarStyle);
		}

		// The getInstance calls in onResume and onPause need this instance to exist.
		CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new Website93541ChromeClient(this));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Website93541ViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState exists from API level 8, so earlier platforms skip it.
		if (android.os.Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Listen for any attempt to download a file
		webView.setDownloadListener(new Website93541DownloadListener(this));

		// A non-empty NAVIGATION_PAGE extra wins, then saved WebView state, then the default URL
		// string. A missing extra yields null and falls through like an empty one.
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev224085.app208620.NAVIGATION_PAGE");
		}
		if (navigationPage != null && !navigationPage.equals("")) {
			String url = "file:///android_asset/Website93541" + navigationPage;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null) {
			// Restores the history stored by onSaveInstanceState, and is skipped whenever an extra
			// names a page.
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Website93541_webview_content));
		}

		LinearLayout mainContentView = (LinearLayout)findViewById(R.id.contentLayout);
		LifecycleHelper.onCreate(this, mainContentView, AdPlacement.NONE, false);

		BannerHelper.attach(this);

	}

	/**
	 * Create the dialogs used by the activity.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Only id 0 is created here; onPrepareDialog updates it before each showing.
		case GENERAL_DIALOG_ID:
			// use the helper class for this dialog
			dialog = DialogFactory.create(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);

		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnCreate) {
			showProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Check if we're on a page where the user can go back to before trapping
	    // the back button.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        // Reached only while the WebView has history. On the first page, Back goes to the
	        // default handling and then to onBackPressed.
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.refresh:
			// Counts as handled even without a WebView.
			if (webView != null) webView.reload();
			handled = true;
			break;
		default:
			handled = ActionBarHelper.handleMenuItem(this, item);
			if (!handled) handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		// The helpers are told before super.onPause, and the WebView and cookie sync pause after
		// it. onResume instead calls super first and the helper last.
		LifecycleHelper.pause();
		LifecycleHelper.onPause(this);
		super.onPause();

		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();

	}

	/**
	 * Update the dialogs used by the activity before they are shown.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case GENERAL_DIALOG_ID:
			// use the helper class for this dialog
			DialogFactory.prepare(dialog);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		LifecycleHelper.onStart();
		// Reapplies the style resolved in onCreate each time the activity becomes visible.
		ActionBarHelper.refreshStyle(getSupportActionBar(), actionBarStyle);
		AnalyticsHelper.onActivityStart(this, "Website");

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the LifecycleHelper and AnalyticsHelper start calls in onStart.
		LifecycleHelper.onStop();
		AnalyticsHelper.onActivityStop(this);
	}
}
