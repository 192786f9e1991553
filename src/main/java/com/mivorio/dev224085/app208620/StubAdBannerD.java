/*
 * None of these overrides read their arguments. The view is null, display and show checks both
 * return false, ads count as disabled, and the height reported to AdBannerBase is 0.
 */
package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class StubAdBannerD extends AdBannerBase {

	@Override
	public final View createAdView(LayoutInflater inflater) {
		return null;
	}

	@Override
	public final boolean showAd(Activity activity, ViewGroup container, AdPlacement placement) {
		return false;
	}

	@Override
	protected final boolean canShow(View adView) {
		return false;
	}

	@Override
	protected final boolean isAdEnabled() {
		return false;
	}

	@Override
	protected final int getAdHeight() {
		return 0;
	}
}
