/*
 * Copies the model's record list under its data lock, then writes the copy off the lock as an XML
 * document of historical-record elements. Each element holds the activity's flattened component
 * name, its time and its weight. Any failure is only logged, and the stream is closed in every
 * case.
 */
package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the history to its file in the app's files, oldest record first.
 */
final class PersistHistoryTask implements Runnable {
	final ActivityChooserModel model;

	PersistHistoryTask(ActivityChooserModel model) {
		this.model = model;
	}

	@Override
	public final void run() {
		List<HistoricalRecord> records;
		synchronized (model.dataLock) {
			// The copy is taken under the lock so the file write below doesn't hold it, and later
			// changes to the list don't reach this write.
			records = new ArrayList<HistoricalRecord>(model.historicalRecords);
		}
		FileOutputStream out = null;
		try {
			// Without MODE_APPEND the file is replaced on each run, so it holds just this
			// snapshot.
			out = model.context.openFileOutput(model.historyFileName, Context.MODE_PRIVATE);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(out, "UTF-8");
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "historical-records");
			for (int i = 0; i < records.size(); i++) {
				HistoricalRecord record = records.get(i);
				serializer.startTag(null, "historical-record");
				serializer.attribute(null, "activity", record.activity.flattenToString());
				serializer.attribute(null, "time", String.valueOf(record.time));
				serializer.attribute(null, "weight", String.valueOf(record.weight));
				serializer.endTag(null, "historical-record");
			}
			serializer.endTag(null, "historical-records");
			serializer.endDocument();
		} catch (Exception e) {
			Log.e(ActivityChooserModel.LOG_TAG, "Error writing historical record file: " + model.historyFileName, e);
		} finally {
			if (out != null) {
				try {
					// A failure to close is dropped on purpose; the write's own outcome has
					// already been logged.
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
