/*
 * Parses the historical-record elements of the history file into HistoricalRecord objects. Under
 * the model's dataLock, it puts them at the front of the history and prunes it. Listeners are then
 * updated by a runnable posted to the model's handler. If the file is missing or reading fails,
 * nothing is added and listeners are not told.
 */
package com.mivorio.dev224085.app208620;

import android.content.ComponentName;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the history file from the app's files and puts its records before any made since.
 * A missing file is an empty history.
 */
final class LoadHistoryTask implements Runnable {
	final ActivityChooserModel model;

	LoadHistoryTask(ActivityChooserModel model) {
		this.model = model;
	}

	@Override
	public final void run() {
		List<HistoricalRecord> records = new ArrayList<HistoricalRecord>();
		FileInputStream in;
		try {
			in = model.context.openFileInput(model.historyFileName);
		} catch (FileNotFoundException e) {
			return;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			int type;
			while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
				if (type == XmlPullParser.START_TAG && "historical-record".equals(parser.getName())) {
					// A missing or malformed attribute throws here, and the catch below then drops
					// the whole file rather than keep the records already read.
					records.add(new HistoricalRecord(ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity")),
							Long.parseLong(parser.getAttributeValue(null, "time")),
							Float.parseFloat(parser.getAttributeValue(null, "weight"))));
				}
			}
		} catch (Exception e) {
			Log.e(ActivityChooserModel.LOG_TAG, "Error reading historical record file: " + model.historyFileName, e);
			return;
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		synchronized (model.dataLock) {
			// Index 0 puts the loaded records ahead of any added to the history while the file was
			// being read.
			model.historicalRecords.addAll(0, records);
			model.pruneHistory();
		}
		model.handler.post(new Runnable() {
			@Override
			public void run() {
				model.updateListeners();
			}
		});
	}
}
