package com.mivorio.dev224085.app208620;

import android.content.pm.ResolveInfo;

/**
 * An activity that takes the model's intent, with the weight its history gives it.
 */
final class ActivityEntry implements Comparable<ActivityEntry> {
	final ResolveInfo resolveInfo;
	float weight;

	ActivityEntry(ActivityChooserModel model, ResolveInfo resolveInfo) {
		this.resolveInfo = resolveInfo;
	}

	/**
	 * Heavier entries come first.
	 */
	@Override
	public final int compareTo(ActivityEntry other) {
		return Float.compare(other.weight, this.weight);
	}
}
