package com.mivorio.dev224085.app208620;

import android.content.Context;

/**
 * Singleton instance for the secondary analytics tracker
 */
public final class AnalyticsManager {

	/**
	 * Static flag allowing initialization
	 */
	private static boolean initAllowed = false;

	/**
	 * Static flag to disable tracking
	 */
	private static boolean disabled = true;
	
	private AnalyticsManager() {
		super();
	}
	
    /**
     * The holder defers creating the instance until getInstance is first called.
     */
    private static final class AnalyticsHolder {
        public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }

    public static AnalyticsManager getInstance() {
        return AnalyticsHolder.INSTANCE;
    }

    /**
     * Tracking disabled?
     */
	public static boolean isDisabled() {
		return disabled;
	}

	private com.google.analytics.tracking.android.ap gaTracker;

	/**
	 * Application context cached by initialize
	 */
	Context appContext;
    
    private com.google.analytics.tracking.android.bn tracker;

	/**
	 * Start analytics (can be called multiple times)
	 */
	public final void initialize(Context context) {
    	// Read before appContext is assigned, so the opt-out listener and crash handler are
    	// installed at most once, on the first call that creates a tracker.
    	boolean firstInit = appContext == null;
    	// Nothing is created without a context or while initAllowed is false.
    	if (context != null && initAllowed) {
        	appContext = context.getApplicationContext();
        	gaTracker = com.google.analytics.tracking.android.ap.a(context);
        	tracker = gaTracker.a("UA-00000000-0");
            tracker.a(true);
            tracker.b("4.0.11");

    	}
    	
    	if (firstInit && tracker != null) {
        	addOptOutListener(new AnalyticsOptOutListener(this));
            com.google.analytics.tracking.android.v.a().a(300);

            // The previous default handler is passed along with the tracker.
            Thread.setDefaultUncaughtExceptionHandler(new com.google.analytics.tracking.android.s(
                    tracker, com.google.analytics.tracking.android.v.a(), Thread.getDefaultUncaughtExceptionHandler(), appContext));
    	}
	}

	/**
	 * Registers a callback for the global opt-out setting,
	 * so the app settings can be kept in sync.
	 */
	public final void addOptOutListener(com.google.analytics.tracking.android.as listener) {
		// Before initialize has created the tracker, the listener is not registered.
		if (gaTracker != null) {
			gaTracker.a(listener);
		}
	}

	/**
	 * Send a screen name to analytics
	 */
	public final void sendScreen(String className) {
		// Nothing is sent while disabled, before initialization or while initAllowed is false.
		if (!disabled && tracker != null && initAllowed) {
			tracker.c(className);
		}
	}

	/**
	 * Send an event to analytics
	 */
	public final void sendEvent(String category, String action, String label, Long value) {
		// Unlike sendScreen this ignores the disabled flag, so callers check it. A null label
		// becomes the package name.
		if (tracker != null && initAllowed) {
			if (label == null) {
				label = "com.mivorio.dev224085.app208620";
			}
			tracker.a(category, action, label, value);
		}
	}
	
	/**
	 * Set an opt-out in analytics
	 */
	public final void setOptOut(boolean optOut) {
		if (gaTracker != null) {
			gaTracker.b(optOut);
		}
	}

	/**
	 * Send an empty event
	 */
	public final void sendEmptyEvent() {
		if (!disabled) {
			sendEvent("", "", "", 0L);
		}
	}
}
