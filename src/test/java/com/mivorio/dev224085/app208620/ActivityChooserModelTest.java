/*
 * Tests ActivityChooserModel's choice history under Robolectric against two share targets
 * registered for a plain-text SEND intent. Each test passes getInstance its own history file name,
 * so records from one test do not reach another. The tests check that history is pruned to fifty
 * records, that setting a default outweighs earlier choices, and that history written by one
 * instance is read back by another.
 */
package com.mivorio.dev224085.app208620;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityChooserModelTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");

	@Before
	public void registerShareTargets() {
		target("mail");
		target("notes");
	}

	private void target(String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example." + name;
		// Targets are "com.example.<name>" with activity "<package>.Send"; index() and first()
		// match on the package alone, while the read-back test compares the full component.
		info.activityInfo.name = "com.example." + name + ".Send";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, info);
	}

	/** A model over its own history file with the share targets loaded. */
	private ActivityChooserModel model(String fileName) {
		ActivityChooserModel model = ActivityChooserModel.getInstance(app, fileName);
		model.setIntent(send);
		return model;
	}

	/** The index of the target in the model's current order. */
	private static int index(ActivityChooserModel model, String name) {
		for (int i = 0; i < model.getActivityCount(); i++) {
			if (model.getActivity(i).activityInfo.packageName.equals("com.example." + name)) {
				return i;
			}
		}
		// Returns -1 when the target is not among the model's activities.
		return -1;
	}

	private static String first(ActivityChooserModel model) {
		return model.getDefaultActivity().activityInfo.packageName;
	}

	private static HistoricalRecord record(ActivityChooserModel model, int index) {
		return (HistoricalRecord) model.historicalRecords.get(index);
	}

	@Test
	public void historyKeepsTheNewestFifty() {
		ActivityChooserModel model = model("prune");
		for (int i = 0; i < 3; i++) {
			model.chooseActivity(index(model, "mail"));
		}
		// Three mail choices and then fifty notes choices make 53 records; the test expects 50 to
		// remain, starting with notes, so the three older mail records are the ones dropped.
		for (int i = 0; i < 50; i++) {
			model.chooseActivity(index(model, "notes"));
		}
		assertEquals(50, model.historicalRecords.size());
		assertEquals("com.example.notes", record(model, 0).activity.getPackageName());
	}

	@Test
	public void newDefaultOutweighsTheOldOne() {
		ActivityChooserModel model = model("default");
		for (int i = 0; i < 3; i++) {
			model.chooseActivity(index(model, "mail"));
		}
		model.chooseActivity(index(model, "notes"));
		// Three mail choices against one notes choice keep mail as the default.
		assertEquals("com.example.mail", first(model));

		model.setDefaultActivity(index(model, "notes"));
		// setDefaultActivity adds the fifth record, at index 4; the test expects it to weigh 7.0,
		// after which notes ranks first.
		assertEquals(7.0F, record(model, 4).weight, 0.0F);
		assertEquals("com.example.notes", first(model));
	}

	@Test
	public void historyIsSavedAndReadBack() throws Exception {
		ActivityChooserModel writer = model("saved");
		writer.chooseActivity(index(writer, "notes"));

		// Another name for the same file: its load is queued after the save.
		ActivityChooserModel reader = ActivityChooserModel.getInstance(app, "saved.xml");
		// The reader's records arrive on another thread, so the test polls every 10 ms for up to
		// five seconds instead of asserting at once.
		long deadline = System.currentTimeMillis() + 5000;
		while (reader.historicalRecords.isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertEquals(1, reader.historicalRecords.size());
		assertEquals(new ComponentName("com.example.notes", "com.example.notes.Send"), record(reader, 0).activity);
		// A single ordinary choice is stored with weight 1.0.
		assertEquals(1.0F, record(reader, 0).weight, 0.0F);
		// The reader has no targets until its intent is set, so this call comes before the default
		// is read.
		reader.setIntent(send);
		assertEquals("com.example.notes", first(reader));
	}
}
