/*
 * Builds four banners and checks each against the activity's contentLayout. A banner must pass
 * isAdEnabled and showAd before its view is inflated, and the view is appended only if it is
 * non-null and canShow accepts it, so added views follow banner order.
 */
package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Offers the banners the screen's content layout; a banner view that may show is added.
 */
public final class BannerHelper {

	private BannerHelper() {
	}

	static void attach(Activity activity) {
		// With no contentLayout, the null check below fails first for every banner, so no banner
		// is asked anything and nothing is added.
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.contentLayout);
		AdBannerBase[] banners = { new StubAdBannerA(), new StubAdBannerB(), new StubAdBannerC(), new StubAdBannerD() };
		for (AdBannerBase banner : banners) {
			if (container != null && banner.isAdEnabled() && banner.showAd(activity, container, AdPlacement.NONE)) {
				View adView = banner.createAdView(LayoutInflater.from(activity));
				if (adView != null && banner.canShow(adView)) {
					container.addView(adView);
				}
			}
		}
	}
}
