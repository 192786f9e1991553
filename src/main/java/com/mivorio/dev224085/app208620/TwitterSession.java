package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Twitter API token, kept in SharedPreferences so it survives a restart.
 */
final class TwitterSession {

	private final SharedPreferences prefs;

	TwitterSession(Context context) {
		prefs = context.getSharedPreferences("twitter_session", Context.MODE_PRIVATE);
	}

	boolean isLoggedIn() {
		return getToken() != null;
	}

	String getToken() {
		return prefs.getString("token", null);
	}

	void save(String token) {
		prefs.edit().putString("token", token).apply();
	}

	void clear() {
		prefs.edit().remove("token").apply();
	}
}
