/*
 * Stand-in for the Google Analytics SDK's entry point (not served by any registry). Only the
 * members the app calls; it keeps the app opt-out and answers opt-out callbacks with it.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public final class ap {
	private static ap instance;
	private boolean optOut;

	public static synchronized ap a(Context context) {
		if (instance == null) {
			instance = new ap();
		}
		return instance;
	}

	/** The tracker for a tracking id. */
	public bn a(String trackingId) {
		return new bn(trackingId);
	}

	/** Answers the callback with the stored opt-out. */
	public void a(as callback) {
		callback.a(optOut);
	}

	/** Stores the app opt-out. */
	public void b(boolean optOut) {
		this.optOut = optOut;
		Log.i(n.TAG, "app opt-out " + optOut);
	}
}
