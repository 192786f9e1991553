/*
 * Declares the calls BannerHelper.attach makes on each banner, in order: isAdEnabled, then showAd
 * with the content layout, then createAdView, and canShow on the view that createAdView returns.
 */
package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner that BannerHelper offers a screen's content layout.
 */
public abstract class AdBannerBase {

	public abstract View createAdView(LayoutInflater inflater);

	public abstract boolean showAd(Activity activity, ViewGroup container, AdPlacement placement);

	protected abstract boolean canShow(View adView);

	protected abstract boolean isAdEnabled();

	protected abstract int getAdHeight();
}
