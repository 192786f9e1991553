/*
 * Stand-in for the Google Analytics SDK's dispatcher (not served by any registry). Hits are logged
 * at once, so dispatching only logs the request.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public final class v {
	private static final v INSTANCE = new v();

	public static v a() {
		return INSTANCE;
	}

	/** Sets the dispatch period in seconds. */
	public void a(int seconds) {
		Log.i(n.TAG, "dispatch period " + seconds);
	}

	/** Dispatches pending hits. */
	public void c() {
		Log.i(n.TAG, "dispatch");
	}
}
