/*
 * Hosts a WebView screen. onCreate configures the view, attaches its chrome, page and download
 * handlers, and then picks what to show: first an asset page named by the intent's NAVIGATION_PAGE
 * extra, then the WebView state saved in the bundle, and otherwise the URL held in a string
 * resource. Lifecycle callbacks forward to LifecycleHelper, ActionBarHelper and AnalyticsHelper,
 * and also pause or resume both the WebView and cookie syncing. The refresh menu item reloads the
 * page, and the back key walks the WebView history before the default handling applies.
 */
package com.mivorio.dev224085.app208620;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import java.lang.reflect.Method;

public class Website94625 extends SherlockActivity {
	WebView webView;

	private MenuItem refreshItem;
	/**
	 * -1 means no style has been chosen yet. onCreate then asks ActionBarHelper for one, and
	 * onStart reapplies whatever value is held here.
	 */
	int actionBarStyle = -1;
	private int defaultStyle = -1;
	boolean pendingFlag = false;
	/**
	 * showProgress does nothing until the menu exists, so setting this flag earlier makes
	 * onCreateOptionsMenu show the progress view once the refresh item is found.
	 */
	boolean showProgressOnMenu = false;
	/**
	 * This is read only in onCreate, so it must be set before that call to take effect.
	 */
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	private final static ListHelper listHelper = new ListHelper();

	// Calls a no-argument WebView method by reflection, ignoring any failure.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods. Where the platform's WebView lacks one, the
				// NoSuchMethodException is swallowed and the call does nothing.
				final Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}

	}

	// Returns true if the decoded path of the URL has no parent-folder segment.
	private static boolean hasNoParentSegments(String url) {
		final String path = Uri.parse(url).getPath();
		if (path == null)
			return false;
		for (String segment : path.replace('\\', '/').split("/")) {
			if (segment.equals(".."))
				return false;
		}
		return true;
	}

	protected final void showProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website94625);

		AnalyticsHelper.onAppStart(this);

		if (actionBarStyle == -1)
			actionBarStyle = ActionBarHelper.getStyle(this);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setup(actionBar, false, listHelper.lookup(this, "list"));
			ActionBarHelper.applyStyle(actionBar, actionBarStyle);
		}

		// CookieSyncManager.getInstance in onResume and onPause throws IllegalStateException
		// unless an instance was created here first.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient94625(this));
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new PageViewClient94625(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState exists only from API level 8, hence the test for values above 7.
		if (Build.VERSION.SDK_INT > 7)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new PageDownloadListener94625(this));

		String htmlFile = "";
		final Intent intentNav = getIntent();
		if (intentNav != null) {
			htmlFile = intentNav
					.getStringExtra("com.mivorio.dev224085.app208620.NAVIGATION_PAGE");
		}
		String url = null;
		if (htmlFile != null && !htmlFile.equals("")) {
			url = "file:///android_asset/Website94625";
			url += htmlFile;
		}
		// An intent page takes priority over saved state, so it is reloaded even after a
		// configuration change. A page with ".." segments, or with no path, falls through to the
		// saved state or the default page.
		if (url != null && hasNoParentSegments(url)) {
			webView.loadUrl(url);
		} else if (savedInstanceState != null)
			webView.restoreState(savedInstanceState);
		else
			webView.loadUrl(getString(R.string.Website94625_webview_content));

		LifecycleHelper.onCreate(this,
				(LinearLayout) findViewById(R.id.contentLayout),
				AdPlacement.NONE, false);
		BannerHelper.attach(this);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			return DialogFactory.create(this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
		// This is null when the menu has no refresh entry, and showProgress and hideProgress check
		// for that.
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgressOnMenu)
			showProgress();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the WebView has no earlier page, the key goes to the default handling instead.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null)
				webView.reload();
			break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				result = super.onOptionsItemSelected(item);
			}
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
		// The helpers hear of the pause before super.onPause. The WebView and cookie sync are
		// paused after it, the reverse of the order in onResume.
		LifecycleHelper.pause();
		LifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 0:
			DialogFactory.prepare(dialog);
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
		// The WebView's history goes into the bundle, and onCreate restores it only when the
		// intent names no page.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart();
		ActionBarHelper.refreshStyle(getSupportActionBar(), actionBarStyle);
		AnalyticsHelper.onActivityStart(this, "Website");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop();
		AnalyticsHelper.onActivityStop(this);
	}

}
