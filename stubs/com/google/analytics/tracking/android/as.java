/*
 * Stand-in for the Google Analytics SDK's opt-out callback (not served by any registry).
 */
package com.google.analytics.tracking.android;

public interface as {
	/** Called with the app opt-out. */
	void a(boolean optOut);
}
