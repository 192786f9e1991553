/*
 * Content provider over one SQLite table of feed entries, addressed as entries for the whole table
 * or entries/<id> for one row. Query, update and delete share where and whereArgs, which add an
 * _id condition for single-row URIs. Insert instead updates the existing row for the same feed_id
 * and link, or adds a new one. Every write notifies CONTENT_URI and every query cursor watches it,
 * so open lists reload after any change.
 */
package com.mivorio.dev224085.app208620;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;

/**
 * The stored feed entries: one row per feed id and link, newest first.
 */
public final class FeedProvider extends ContentProvider {
	static final String AUTHORITY = "com.mivorio.dev224085.app208620.feeds";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");
	/**
	 * Used when a query gives no order. pubdate is compared as text, and _id ascending breaks ties
	 * between equal dates.
	 */
	static final String DEFAULT_SORT_ORDER = "pubdate DESC, _id ASC";
	private static final String TABLE = "entries";
	private static final int ENTRIES = 1;
	private static final int ENTRY = 2;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI(AUTHORITY, "entries", ENTRIES);
		// # matches only digits, so entries/<number> is ENTRY; any other URI gets no id condition
		// and acts on the whole table with the given selection.
		MATCHER.addURI(AUTHORITY, "entries/#", ENTRY);
	}

	private SQLiteOpenHelper helper;

	private static final class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, "feeds.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The UNIQUE pair matches the lookup in insert, which updates a stored feed and link
			// instead of adding a second row.
			db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_id INTEGER NOT NULL, "
					+ "title TEXT, summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT, "
					+ "UNIQUE (feed_id, link))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(getContext());
		return true;
	}

	/** Adds the selection for a single row's id. */
	private static String where(Uri uri, String selection) {
		if (MATCHER.match(uri) == ENTRY) {
			// The caller's selection is wrapped in parentheses so an OR inside it cannot escape
			// the id condition; for example, 'a OR b' becomes '(a OR b) AND _id = ?'.
			return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
		}
		return selection;
	}

	/** Adds the single row's id to the selection's values. */
	private static String[] whereArgs(Uri uri, String[] selectionArgs) {
		if (MATCHER.match(uri) == ENTRY) {
			// The id goes last, matching the trailing ? that where adds. For example, args {"3"}
			// on entries/7 become {"3", "7"}.
			String[] args = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
			args[args.length - 1] = uri.getLastPathSegment();
			return args;
		}
		return selectionArgs;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection), whereArgs(uri, selectionArgs),
				null, null, sortOrder != null ? sortOrder : DEFAULT_SORT_ORDER);
		// The cursor watches CONTENT_URI whatever URI was queried, because every write notifies
		// that URI.
		cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return cursor;
	}

	/**
	 * A link the feed already has updates that row, so its id stays.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String[] key = { values.getAsString("feed_id"), values.getAsString("link") };
		long id;
		Cursor known = db.query(TABLE, new String[] { "_id" }, "feed_id = ? AND link = ?", key, null, null, null);
		try {
			if (known.moveToFirst()) {
				id = known.getLong(0);
				// The matching row is updated in place, so its _id and the URI returned below stay
				// the same.
				db.update(TABLE, values, "_id = ?", new String[] { String.valueOf(id) });
			} else {
				// SQLiteDatabase.insert returns -1 on failure, and that value is still appended to
				// the returned URI.
				id = db.insert(TABLE, null, values);
			}
		} finally {
			// The lookup cursor is closed in finally, so it is released even if the write throws.
			known.close();
		}
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update(TABLE, values, where(uri, selection), whereArgs(uri, selectionArgs));
		// Observers are notified even when no row matched.
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete(TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// The type follows the same match: one item for entries/<id>, a directory for anything
		// else.
		return MATCHER.match(uri) == ENTRY ? "vnd.android.cursor.item/vnd." + AUTHORITY + ".entry"
				: "vnd.android.cursor.dir/vnd." + AUTHORITY + ".entry";
	}
}
