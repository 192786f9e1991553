package com.mivorio.dev224085.app208620;

import java.util.List;

/**
 * Orders the activities of an ActivityChooserModel from its history.
 */
interface ChooserImpl {
	void update(List<ActivityEntry> activities, List<HistoricalRecord> historicalRecords);
}
