/*
 * Builds the About dialog with the app name and an empty message. prepare then looks up the
 * package's version name and sets the message from R.string.about_version, so the text is
 * refreshed whenever the dialog is prepared.
 */
package com.mivorio.dev224085.app208620;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The About dialog that every screen answers as dialog 0.
 */
public final class DialogFactory {

	private DialogFactory() {
	}

	static Dialog create(Activity activity) {
		return new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage("")
				.setPositiveButton(android.R.string.ok, null).create();
	}

	/**
	 * Shows the app's version name.
	 */
	static void prepare(Dialog dialog) {
		Context context = dialog.getContext();
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version text is empty instead of the dialog
			// failing.
			version = "";
		}
		((AlertDialog) dialog).setMessage(context.getString(R.string.about_version, version));
	}
}
