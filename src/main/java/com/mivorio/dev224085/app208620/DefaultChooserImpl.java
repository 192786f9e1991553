/*
 * Weights are recomputed from zero on every update. Each activity is keyed by its package and
 * class name, every history record for a listed activity adds its weight, and records for
 * activities not in the list are ignored.
 */
package com.mivorio.dev224085.app208620;

import android.content.ComponentName;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives each activity the summed weight of its history records and puts the heaviest first.
 * Activities of equal weight keep their order.
 */
final class DefaultChooserImpl implements ChooserImpl {
	private final Map<ComponentName, ActivityEntry> entries = new HashMap<ComponentName, ActivityEntry>();

	DefaultChooserImpl(ActivityChooserModel model) {
	}

	@Override
	public final void update(List<ActivityEntry> activities, List<HistoricalRecord> historicalRecords) {
		Map<ComponentName, ActivityEntry> byName = this.entries;
		// Clearing the map stops entries from an earlier update from collecting weight.
		byName.clear();
		for (int i = 0; i < activities.size(); i++) {
			ActivityEntry entry = activities.get(i);
			entry.weight = 0.0F;
			byName.put(new ComponentName(entry.resolveInfo.activityInfo.packageName, entry.resolveInfo.activityInfo.name), entry);
		}
		for (int i = 0; i < historicalRecords.size(); i++) {
			HistoricalRecord record = historicalRecords.get(i);
			ActivityEntry entry = byName.get(record.activity);
			if (entry != null) {
				entry.weight += record.weight;
			}
		}
		// Collections.sort is stable and ActivityEntry orders by descending weight. For example,
		// weights 1, 3, 1 put the 3 first, followed by the two 1s in their old order.
		Collections.sort(activities);
	}
}
