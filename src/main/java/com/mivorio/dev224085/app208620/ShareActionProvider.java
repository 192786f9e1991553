package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * The Share item: a submenu of the activities that take the share intent, most used first.
 * A submenu item's id is the activity's index in the model.
 */
public class ShareActionProvider extends ActionProvider {
	/**
	 * The context that starts the chosen activity.
	 */
	final Context context;
	/**
	 * The history file name.
	 */
	final String historyFileName = "share_history.xml";
	/**
	 * When set and true, a choice starts nothing.
	 */
	ShareCondition shareCondition;

	private final ShareMenuItemClickListener clickListener = new ShareMenuItemClickListener(this);

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
		ActivityChooserModel.getInstance(context, historyFileName).setOnChooseListener(new ShareEnabledPredicate(this));
	}

	public void setShareCondition(ShareCondition condition) {
		this.shareCondition = condition;
	}

	public void setShareIntent(Intent intent) {
		ActivityChooserModel.getInstance(context, historyFileName).setIntent(intent);
	}

	/**
	 * No action view: the item shows as a button that opens the submenu.
	 */
	@Override
	public View onCreateActionView() {
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		subMenu.clear();
		ActivityChooserModel model = ActivityChooserModel.getInstance(context, historyFileName);
		PackageManager packageManager = context.getPackageManager();
		int count = model.getActivityCount();
		for (int i = 0; i < count; i++) {
			ResolveInfo info = model.getActivity(i);
			subMenu.add(0, i, i, info.loadLabel(packageManager)).setIcon(info.loadIcon(packageManager))
					.setOnMenuItemClickListener(clickListener);
		}
	}
}
