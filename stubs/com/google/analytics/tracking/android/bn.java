/*
 * Stand-in for the Google Analytics SDK's tracker (not served by any registry). Only the members
 * the app calls; every hit is written to the log under the tag "GAStandIn".
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public final class bn {
	final String trackingId;
	private boolean startSession;
	private String appVersion;

	bn(String trackingId) {
		this.trackingId = trackingId;
	}

	/** Starts a new session with the next hit. */
	public void a(boolean startSession) {
		this.startSession = startSession;
	}

	/** The app version sent with every hit. */
	public void b(String appVersion) {
		this.appVersion = appVersion;
	}

	/** A screen view hit. */
	public void c(String screenName) {
		hit("screen " + screenName);
	}

	/** An event hit. */
	public void a(String category, String action, String label, Long value) {
		hit("event " + category + "/" + action + "/" + label + "/" + value);
	}

	private void hit(String what) {
		Log.i(n.TAG, trackingId + (appVersion != null ? " v" + appVersion : "") + (startSession ? " new session " : " ") + what);
		startSession = false;
	}
}
