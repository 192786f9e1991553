/*
 * Builds one activity through its full lifecycle under Robolectric, drains any services it
 * started, then prints the visible texts and WebView URLs and draws the window into a PNG under
 * target. The order matters: services run before the screen is read, so results they post back are
 * already on screen when it is printed and drawn. runStartedServices is static so other tests,
 * such as RssRulesTest, can use it to finish service work in the same way.
 */
package com.mivorio.dev224085.app208620;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: plays Android's part for one screen (the launcher from the manifest, or the one named
 * by -Dstart.activity), prints what it shows and writes a screenshot. Run by ./start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// An empty property, which is also the default, selects the manifest's launcher intent.
		String name = System.getProperty("start.activity", "");
		Intent intent;
		if (name.isEmpty()) {
			intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		} else {
			// A leading dot is removed first, so ".Foo" and "Foo" both resolve to the class Foo in
			// the app's package.
			intent = new Intent().setClassName(app, app.getPackageName() + "." + name.replaceFirst("^\\.", ""));
		}
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, post-create, resume and makes the window visible.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
		runStartedServices(app);
		Activity activity = controller.get();
		View decor = activity.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getSimpleName());
		printTexts(decor);
		// Math.max keeps each side at least 1 pixel, because Bitmap.createBitmap rejects a zero
		// width or height, as a decor view that was never laid out would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screenshot-" + screen.getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	/** Runs each service the screen started, as Android would, and lets the screen hear back. */
	static void runStartedServices(Application app) throws Exception {
		Intent service;
		// Each pass takes one queued start, so a service started while another runs is picked up
		// by a later pass.
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
			Robolectric.buildService(cls, service).create().startCommand(0, 1);
			// An IntentService handles its intent on its own worker looper, so every non-main
			// looper is idled to run that work before the next service.
			for (Looper looper : ShadowLooper.getAllLoopers()) {
				if (looper != Looper.getMainLooper()) {
					shadowOf(looper).idle();
				}
			}
		}
		// Runs what the services posted to the main thread, such as toasts and ResultReceiver
		// reports.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void printTexts(View view) {
		// A hidden view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof WebView) {
			System.out.println("  [page] " + shadowOf((WebView) view).getLastLoadedUrl());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
