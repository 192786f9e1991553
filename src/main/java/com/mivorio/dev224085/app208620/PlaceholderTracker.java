package com.mivorio.dev224085.app208620;

/**
 * Placeholder for a further analytics tracker.
 */
public final class PlaceholderTracker {

	private PlaceholderTracker() {
		super();
	}

	/**
	 * The holder creates the single instance on first access to INSTANCE.
	 */
	static final class PlaceholderTrackerHolder {
	    public static final PlaceholderTracker INSTANCE = new PlaceholderTracker();
	}
}
