package com.mivorio.dev224085.app208620;

import android.content.ComponentName;

/**
 * One choice in the share history: which activity, when, and how much it counts.
 */
final class HistoricalRecord {
	final ComponentName activity;
	final long time;
	final float weight;

	HistoricalRecord(ComponentName activity, long time, float weight) {
		this.activity = activity;
		this.time = time;
		this.weight = weight;
	}
}
