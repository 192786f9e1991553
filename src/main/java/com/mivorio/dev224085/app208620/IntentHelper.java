package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentHelper {

	private IntentHelper() {
	}

	/**
	 * Opens the URL in a viewer; throws ActivityNotFoundException when there is none.
	 */
	static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}
}
