package com.mivorio.dev224085.app208620;

import android.annotation.SuppressLint;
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

public class Website95333 extends SherlockActivity
 {
    WebView webView;
	
	/**
	 * The index -1 means not loaded yet, so onCreate reads the stored theme once for each new
	 * instance.
	 */
	int themeIndex = -1; //just a flag for initial theme index setting
	
	private int savedIndex = -1;
	
	boolean cacheEnabled = false;
	
	boolean progressPending = false;
	
	boolean geolocationEnabled = false;
	
	/**
	 * This one flag drives all four zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;

	//begin WebView compatibility methods
	private void invokeWebViewMethod(String name) {
		// Calls a public no-argument WebView method by name through reflection. If the WebView is
		// null, the method does not exist, or the call throws, nothing happens and no error
		// reaches the caller.
		if (this.webView != null) {
			try {
				Method method = WebView.class.getMethod(name);

				method.invoke(webView);
			} catch (NoSuchMethodException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}
		}
	}
	//end WebView compatibility methods
	
	private static boolean staysInAssetFolder(String page) {
		// Rejects any page whose path steps up a level. The query and fragment are cut off, the
		// rest is percent-decoded and split on slash or backslash, and any segment that trims to
		// ".." fails. Example: "a/%2E%2E/b.html?x=1" decodes to "a/../b.html" and returns false;
		// "/page.html#top" returns true.
		int end = page.length();
		int query = page.indexOf('?');
		if (query >= 0) end = query;
		int fragment = page.indexOf('#');
		// A '#' only moves the end when it comes before the '?'. A '#' inside the query is already
		// cut off with the query.
		if (fragment >= 0 && fragment < end) end = fragment;
		String path = Uri.decode(page.substring(0, end));
		for (String segment : path.split("[/\\\\]")) {
			if (segment.trim().equals("..")) return false;
		}
		return true;
	}
	
	private MenuItem refreshItem;
	/**
	 * Static, so one ListHelper is shared by every instance of this activity.
	 */
	private static ListHelper listHelper = new ListHelper();
	
	/**
	 *  Kicks off progress indicator animation. IMPORTANT NOTE: must be called 
	 *  after activity's onCreateOptionsMenu method to be successful 
	 *  because that's where refreshItem is first assigned a value. 
	 */
	protected final void startProgress() {
		// Before onCreateOptionsMenu runs this does nothing. Only progressPending carries an
		// earlier request over to the menu.
		if(refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}
	
	protected final void stopProgress() {
		if(refreshItem != null)
			refreshItem.setActionView(null);
	}
	
	@Override
	public void onBackPressed() {	
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	
    @SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website95333);
		
        AnalyticsHelper.onAppStart(this);
        
        //if not yet initialized
		if(themeIndex == -1) {
			themeIndex = ActionBarHelper.getStyle(this);
		}
		
		//set the properties of the actionbar
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			ActionBarHelper.setup(actionBar, false, listHelper.lookup(this,"list"));
			ActionBarHelper.applyStyle(actionBar, themeIndex);
		}

		//initialize the CookieSyncManager class!
		CookieSyncManager.createInstance(this);
		
        // Every later call assumes this lookup found a WebView in the layout set above.
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website95333ChromeClient(this));
        
        // Stays off unless geolocationEnabled is already true when onCreate runs.
        if(geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);	
        }
        
        webView.setWebViewClient(new Website95333WebClient(this));
        
        webView.getSettings().setJavaScriptEnabled(true);
        //enable javascript to open new windows automatically
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        
        webView.getSettings().setLightTouchEnabled(true);
        
      //enable database storage in HTML5
        webView.getSettings().setDatabaseEnabled(true);
        //set database storage path
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        //enable DOM storage in HTML5
        webView.getSettings().setDomStorageEnabled(true);
        
        // PluginState exists from API level 8, so older devices skip this call.
        if(Build.VERSION.SDK_INT > 7){
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON); //allow plugins	
        }
        
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
              
        webView.setDownloadListener(new Website95333DownloadListener(this));
        
        // A valid navigation page wins over saved state. So a recreated activity whose intent
        // carries a page reloads that page instead of restoring its history.
        String pageToLoad = "";
        Intent callerIntent = getIntent();
        if(callerIntent != null) {
        	// extract navigation page if provided
			pageToLoad = callerIntent.getStringExtra("com.mivorio.dev224085.app208620.NAVIGATION_PAGE");
        }
        //the navigation string must not be null or empty and must stay inside the asset folder
        if(pageToLoad != null && !pageToLoad.equals("") && staysInAssetFolder(pageToLoad)) {
        	 //set the webview to specific page in asset
        	String urlString = "file:///android_asset/Website95333" + pageToLoad;
        	webView.loadUrl(urlString);
        }
        //see if there's already a state to restore
        else if(savedInstanceState != null) {
        	webView.restoreState(savedInstanceState);
        }
        //just show default content
        else {
        	webView.loadUrl(getString(R.string.Website95333_webview_content));
        }

        LifecycleHelper.onCreate(this, (LinearLayout)findViewById(R.id.contentLayout), AdPlacement.NONE, false);
        	
        BannerHelper.attach(this);	
        
	}

	@Override
    protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {	
		// Id 0 is built by DialogFactory; any other id falls back to the framework.
		case 0:
			dialog = DialogFactory.create(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		
		return dialog;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
	
		refreshItem = menu.findItem(R.id.refresh);
		
		// Replays a progress start that was requested before refreshItem existed.
		if(progressPending)
			startProgress();
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
	
		super.onDestroy();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first. Only when no history is left does super get the
		// key, which leads to onBackPressed.
		boolean handled = false;
		//if its the "back" button that was pressed and webview can still go back
	  if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
		//let webview go back a page
		webView.goBack();
		handled = true;
	  }
	  else {		
		handled = super.onKeyDown(keyCode, event);
	  }
	  return handled;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh reports handled even when there is no WebView to reload.
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.refresh:
			if(webView != null) {
				webView.reload();
			}
			break;
		default:
			// other menu options are handled by the action bar helper
			if(!ActionBarHelper.handleMenuItem(this, item)) {
				handled = super.onOptionsItemSelected(item);
			}
			break;
		}

		return handled;
	}
	
	@Override
	protected void onPause() {
		// App helpers run before super.onPause; the WebView and cookie sync are paused after it.
		LifecycleHelper.pause();
		LifecycleHelper.onPause(this);
		super.onPause();
		
		invokeWebViewMethod("onPause");
		
		// getInstance depends on the createInstance call in onCreate; without it this throws
		// IllegalStateException.
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch (id) {
		case 0:
			// Runs each time dialog 0 is shown, not only when it is first created.
			DialogFactory.prepare(dialog);
			break;
		}
	}
 
	@Override
	protected void onResume() {
		// Reverse of onPause: super first, then the WebView and cookie sync, helpers last.
		super.onResume();
		
		invokeWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();
		
		LifecycleHelper.onResume(this);
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) { 
      // The parent state, then the WebView state, go into the bundle. onCreate reads the WebView
      // state back only when no valid navigation page was passed.
      super.onSaveInstanceState(outState);
      webView.saveState(outState);
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart();
		// Reapplies the theme on every start, using the index loaded in onCreate.
		ActionBarHelper.refreshStyle(getSupportActionBar(), themeIndex);
		
		AnalyticsHelper.onActivityStart(this, "Website");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop();	
		AnalyticsHelper.onActivityStop(this);
	}
   
}
