/*
 * Registered by AnalyticsManager.initialize, it stores the inverted flag through
 * setAnalyticsEnabled on each callback, so optOut true saves enable_analytics as false.
 */
package com.mivorio.dev224085.app208620;

final class AnalyticsOptOutListener implements com.google.analytics.tracking.android.as {

		final AnalyticsManager manager;
		
		AnalyticsOptOutListener(AnalyticsManager manager) {
			super();
			this.manager = manager;
		}

		@Override
		public final void a(boolean optOut) {
			AnalyticsHelper.setAnalyticsEnabled(manager.appContext, !optOut);
		}
	}
