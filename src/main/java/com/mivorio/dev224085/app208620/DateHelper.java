package com.mivorio.dev224085.app208620;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Feed dates: one sortable stored form (UTC), read back for the relative text shown.
 */
public final class DateHelper {
	static final String STORED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	/** RSS 2.0 (RFC 822) and Atom (RFC 3339) forms, tried in order. */
	private static final String[] FEED_FORMATS = { "EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm Z",
			"d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm:ss zzz", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
			"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd" };

	private DateHelper() {
	}

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		format.setLenient(false);
		return format;
	}

	static String now() {
		return format(STORED_FORMAT).format(new Date());
	}

	/**
	 * A feed's date in the stored form; a value in no known form is kept as it is.
	 */
	static String normalize(String value) {
		if (value == null) {
			return "";
		}
		String trimmed = value.trim();
		for (String pattern : FEED_FORMATS) {
			try {
				return format(STORED_FORMAT).format(format(pattern).parse(trimmed));
			} catch (ParseException e) {
				// try the next form
			}
		}
		return trimmed;
	}

	/**
	 * Reads a stored date back, or null when it is not in the stored form.
	 */
	static Date parseDate(String stored) {
		try {
			return format(STORED_FORMAT).parse(stored);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The relative text shown for a date, such as "5 minutes ago".
	 */
	static String formatDate(Date date, Date now) {
		return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
	}
}
