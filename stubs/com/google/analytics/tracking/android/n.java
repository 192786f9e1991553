/*
 * Stand-in for the Google Analytics SDK's screen tracker (not served by any registry). Only the
 * members the app calls; every hit is written to the log under the tag "GAStandIn".
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class n {
	static final String TAG = "GAStandIn";
	private static final n INSTANCE = new n();
	private static bn tracker;

	public static n a() {
		return INSTANCE;
	}

	/** The tracker of the context passed to a(Context). */
	public static bn b() {
		return tracker;
	}

	/** Takes the app's context and makes its tracker. */
	public void a(Context context) {
		tracker = ap.a(context).a("UA-00000000-0");
	}

	/** Activity started: a screen view hit. */
	public void a(Activity activity) {
		if (tracker == null) {
			a((Context) activity);
		}
		tracker.c(activity.getClass().getName());
	}

	/** Activity stopped. */
	public void b(Activity activity) {
		Log.i(TAG, "activity stop " + activity.getClass().getName());
	}
}
