/*
 * Keeps one shared model per history file name: the list of activities that can handle an intent,
 * plus a history of past choices that is loaded and saved in the background. getInstance creates
 * or reuses the model and queues the first history load; setIntent fills the activity list from
 * the package manager; chooseActivity and setDefaultActivity add weighted history records. Every
 * added record trims the history, queues a save and passes activities and history to the default
 * chooser before observers are told of the change. Most state is read and written under dataLock,
 * and loads and saves run one at a time on a single background thread.
 */
package com.mivorio.dev224085.app208620;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ActivityChooserModel extends DataSetObservable {
	static final String LOG_TAG;
	private static final Object LOCK = new Object();
	/**
	 * A single-thread executor runs load and save tasks one after another, in the order they were
	 * queued.
	 */
	private static final Executor executor;
	/**
	 * Models are cached by file name, so callers passing the same name share one list and one
	 * history.
	 */
	private static final Map<String, ActivityChooserModel> historyByName;
	private final List<ActivityEntry> activities;
	private ChooserImpl defaultImpl;
	final Object dataLock = new Object();
	final Context context;
	private OnChooseListener chooserListener;
	private boolean reading;
	private boolean historicalDataRead;
	private int historySize;
	final List<HistoricalRecord> historicalRecords;
	boolean historyDirty;
	private Intent intent;
	final Handler handler;
	final String historyFileName;

	static {
		LOG_TAG = ActivityChooserModel.class.getSimpleName();
		historyByName = new HashMap<String, ActivityChooserModel>();
		executor = Executors.newSingleThreadExecutor();
	}

	private ActivityChooserModel(Context context, String fileName) {
		this.activities = new ArrayList<ActivityEntry>();
		this.historicalRecords = new ArrayList<HistoricalRecord>();
		// The handler binds to the looper of whichever thread first calls getInstance for this
		// file name.
		this.handler = new Handler();
		this.defaultImpl = new DefaultChooserImpl(this);
		this.historySize = 50;
		this.reading = true;
		this.historicalDataRead = false;
		this.historyDirty = true;
		this.context = context.getApplicationContext();
		// Example: "share_history" becomes "share_history.xml", while "a.xml" is kept as is; an
		// empty or null name stays unchanged, and then no load or save tasks are ever queued.
		if ((!TextUtils.isEmpty(fileName)) && (!fileName.endsWith(".xml"))) {
			fileName = fileName + ".xml";
		}
		this.historyFileName = fileName;
	}

	public static ActivityChooserModel getInstance(Context context, String fileName) {
		synchronized (LOCK) {
			ActivityChooserModel model = historyByName.get(fileName);
			if (model == null) {
				model = new ActivityChooserModel(context, fileName);
				historyByName.put(fileName, model);
			}
			synchronized (model.dataLock) {
				// Both flags start true, so the first call for a model sets historicalDataRead and
				// queues the load; addHistoricalRecord throws until this has happened.
				if ((model.reading) && (model.historyDirty)) {
					model.reading = false;
					model.historicalDataRead = true;
					if (!TextUtils.isEmpty(model.historyFileName)) {
						executor.execute(new LoadHistoryTask(model));
					}
				}
			}
			return model;
		}
	}

	private boolean addHistoricalRecord(HistoricalRecord record) {
		synchronized (dataLock) {
			boolean added = this.historicalRecords.add(record);
			if (added) {
				this.historyDirty = true;
				pruneHistory();
				synchronized (this.dataLock) {
					if (!this.historicalDataRead) {
						throw new IllegalStateException("No preceding call to #readHistoricalData");
					}
					// A save clears historyDirty and sets reading again, so the next record queues
					// another save.
					if (historyDirty) {
						historyDirty = false;
						reading = true;
						if (!TextUtils.isEmpty(historyFileName)) {
							executor.execute(new PersistHistoryTask(this));
						}
					}
				}
				updateListeners();
			}
			return added;
		}
	}

	final void updateListeners() {
		synchronized (this.dataLock) {
			// With no activities or no default chooser, observers are not notified; the history is
			// passed as a read-only view.
			if ((this.defaultImpl != null) && (!this.activities.isEmpty())) {
				defaultImpl.update(activities, Collections.unmodifiableList(historicalRecords));
				notifyChanged();
			}
			return;
		}
	}

	// Drops the oldest records beyond the history size.
	final void pruneHistory() {
		List<HistoricalRecord> records = historicalRecords;
		// Caller must hold dataLock. Example: with 53 records and the size of 50, the three
		// records at indexes 0 to 2 are removed.
		int excess = records.size() - historySize;
		if (excess > 0) {
			historyDirty = true;
			for (int j = 0; j < excess; j++) {
				records.remove(0);
			}
		}
	}

	public final int getActivityCount() {
		synchronized (this.dataLock) {
			return this.activities.size();
		}
	}

	public final int getActivityIndex(ResolveInfo info) {
		List<ActivityEntry> list = this.activities;
		int size = list.size();
		for (int j = 0; j < size; j++) {
			// Matches by object identity, so only the ResolveInfo objects handed out by
			// getActivity are found; anything else gives -1.
			if (list.get(j).resolveInfo == info) {
				return j;
			}
		}
		return -1;
	}

	public final ResolveInfo getActivity(int index) {
		synchronized (this.dataLock) {
			return this.activities.get(index).resolveInfo;
		}
	}

	public final void setIntent(Intent intent) {
		synchronized (this.dataLock) {
			// Setting the same Intent object again does nothing; a new one clears the list and
			// queries the package manager with no flags.
			if (this.intent != intent) {
				this.intent = intent;
				this.activities.clear();
				if (this.intent != null) {
					List<ResolveInfo> list = this.context.getPackageManager().queryIntentActivities(this.intent, 0);
					int size = list.size();
					for (int i = 0; i < size; i++) {
						ResolveInfo info = list.get(i);
						this.activities.add(new ActivityEntry(this, info));
					}
					updateListeners();
				} else {
					// A null intent leaves the list empty, so observers are notified directly.
					notifyChanged();
				}
			}
		}
	}

	public final void setOnChooseListener(OnChooseListener listener) {
		this.chooserListener = listener;
	}

	public final Intent chooseActivity(int index) {
		ActivityEntry entry = this.activities.get(index);
		ComponentName componentName = new ComponentName(entry.resolveInfo.activityInfo.packageName, entry.resolveInfo.activityInfo.name);
		// Copies the stored intent and makes it explicit by setting the chosen activity's
		// component.
		Intent chosenIntent = new Intent(this.intent);
		chosenIntent.setComponent(componentName);
		if (this.chooserListener != null) {
			// When the listener reports the item as shareable, null is returned and no history
			// record is written.
			if (this.chooserListener.isShareable()) {
				return null;
			}
		}
		addHistoricalRecord(new HistoricalRecord(componentName, System.currentTimeMillis(), 1.0F));
		return chosenIntent;
	}

	public final ResolveInfo getDefaultActivity() {
		synchronized (this.dataLock) {
			ResolveInfo info = null;
			if (!this.activities.isEmpty()) {
				info = this.activities.get(0).resolveInfo;
			}
			return info;
		}
	}

	public final void setDefaultActivity(int index) {
		ActivityEntry newDefault = this.activities.get(index);
		ActivityEntry oldDefault = this.activities.get(0);

		float weight;
		if (oldDefault != null) {
			// The new record outweighs the current first entry by 5. Example: first entry weight 3
			// and chosen entry weight 1 give 5 + (3 - 1) = 7.
			weight = 5.0F + (oldDefault.weight - newDefault.weight);
		} else {
			weight = 1.0F;
		}
		ComponentName componentName = new ComponentName(newDefault.resolveInfo.activityInfo.packageName, newDefault.resolveInfo.activityInfo.name);

		addHistoricalRecord(new HistoricalRecord(componentName, System.currentTimeMillis(), weight));
	}
}
