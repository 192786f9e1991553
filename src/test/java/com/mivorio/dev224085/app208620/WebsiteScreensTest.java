package com.mivorio.dev224085.app208620;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class WebsiteScreensTest {
	private static final String PAGE_EXTRA = "com.mivorio.dev224085.app208620.NAVIGATION_PAGE";
	/** One screen of each of the three generations of Website screens. */
	private static final Class<?>[] GENERATIONS = { Website93541.class, Website93573.class, Website94627.class };

	@SuppressWarnings("unchecked")
	private static ActivityController<? extends SherlockActivity> start(Class<?> screen, Intent intent) {
		return Robolectric.buildActivity((Class<? extends SherlockActivity>) screen, intent);
	}

	private static ShadowWebView web(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView1));
	}

	@Test
	public void everyScreenOpensItsBundledPageAndTheAdModulesAddNothing() throws Exception {
		for (int i = 0; i < 12; i++) {
			Intent intent = ListHelper.screenIntent(RuntimeEnvironment.getApplication(), i);
			Activity screen = start(Class.forName(intent.getComponent().getClassName()), intent).setup().get();
			String url = web(screen).getLastLoadedUrl();
			assertEquals("file:///android_asset/" + ListHelper.SCREENS[i] + "/index.html", url);
			try (InputStream page = screen.getAssets().open(Uri.parse(url).getPath().substring("/android_asset/".length()))) {
				assertTrue(page.read() > 0);
			}
			assertEquals(1, ((LinearLayout) screen.findViewById(R.id.contentLayout)).getChildCount());
		}
	}

	@Test
	public void navigationPageOpensAndAParentSegmentFallsBackWhereTheScreenChecksIt() {
		for (Class<?> screen : GENERATIONS) {
			Intent intent = new Intent().putExtra(PAGE_EXTRA, "/page2.html");
			assertEquals("file:///android_asset/" + screen.getSimpleName() + "/page2.html",
					web(start(screen, intent).setup().get()).getLastLoadedUrl());
		}
		String[] escapes = { "/../secret.html", "/a/%2E%2E/b.html" };
		for (String page : escapes) {
			for (Class<?> screen : new Class<?>[] { Website93573.class, Website94627.class }) {
				Intent intent = new Intent().putExtra(PAGE_EXTRA, page);
				assertEquals(page, "file:///android_asset/" + screen.getSimpleName() + "/index.html",
						web(start(screen, intent).setup().get()).getLastLoadedUrl());
			}
		}
		// The query is cut before the check, so a ".." there stays inside the asset folder.
		Intent query = new Intent().putExtra(PAGE_EXTRA, "/page2.html?from=..");
		assertEquals("file:///android_asset/Website94627/page2.html?from=..",
				web(start(Website94627.class, query).setup().get()).getLastLoadedUrl());
	}

	@Test
	public void savedStateIsRestoredInsteadOfTheDefaultPage() throws Exception {
		for (Class<?> screen : GENERATIONS) {
			ActivityController<? extends SherlockActivity> first = start(screen, new Intent()).setup();
			String page2 = "file:///android_asset/" + screen.getSimpleName() + "/page2.html";
			web(first.get()).pushEntryToHistory(page2);
			Bundle state = new Bundle();
			first.saveInstanceState(state);
			Activity second = start(screen, new Intent()).setup(state).get();
			assertEquals(page2, web(second).getLastLoadedUrl());
		}
		// Every screen also saves the view and action bar state that its parent class keeps.
		for (int i = 0; i < 12; i++) {
			Intent intent = ListHelper.screenIntent(RuntimeEnvironment.getApplication(), i);
			Bundle state = new Bundle();
			start(Class.forName(intent.getComponent().getClassName()), intent).setup().saveInstanceState(state);
			assertTrue(ListHelper.SCREENS[i], state.containsKey("android:viewHierarchyState"));
		}
	}

	@Test
	public void refreshReloadsAndBackWalksThePageHistoryFirst() {
		for (Class<?> screen : GENERATIONS) {
			SherlockActivity activity = start(screen, new Intent()).setup().get();
			ShadowWebView web = web(activity);
			assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
			assertEquals(1, web.getReloadInvocations());

			web.setCanGoBack(true);
			pressBack(activity);
			assertEquals(1, web.getGoBackInvocations());
			assertFalse(activity.isFinishing());
			web.setCanGoBack(false);
			pressBack(activity);
			assertEquals(1, web.getGoBackInvocations());
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}

	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static ProgressBar findProgress(View view) {
		if (view instanceof ProgressBar && view.isShown()) {
			return (ProgressBar) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ProgressBar found = findProgress(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void progressShowsWhileAPageLoadsAndADownloadGoesToAViewer() {
		for (Class<?> screen : GENERATIONS) {
			Activity activity = start(screen, new Intent()).setup().get();
			WebView webView = (WebView) activity.findViewById(R.id.webView1);
			View decor = activity.getWindow().getDecorView();
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(findProgress(decor));
			shadowOf(webView).getWebViewClient().onPageStarted(webView, "file:///x", null);
			shadowOf(Looper.getMainLooper()).idle();
			assertNotNull(screen.getSimpleName(), findProgress(decor));
			shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///x");
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(findProgress(decor));

			shadowOf(webView).getDownloadListener().onDownloadStart("http://localhost/f.pdf", "", "", "application/pdf", 10);
			Intent viewer = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, viewer.getAction());
			assertEquals("http://localhost/f.pdf", viewer.getDataString());
		}
	}

	@Test
	public void storedStyleIndexPicksTheActionBarColour() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("actionbar_style", 2).commit();
		Website94627 screen = Robolectric.buildActivity(Website94627.class).setup().get();
		assertEquals(2, screen.themeIndex);
		View bar = screen.getWindow().getDecorView().findViewById(
				screen.getResources().getIdentifier("action_bar_container", "id", "android"));
		assertEquals(screen.getResources().obtainTypedArray(R.array.actionbar_colors).getColor(2, 0),
				((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
	}
}
