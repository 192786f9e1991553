/*
 * Shows the timeline of the account in Twitter12031_screen_name; its toggle runs
 * TwitterToggleListener2.
 */
package com.mivorio.dev224085.app208620;

public class Twitter12031 extends TwitterActivity {

	@Override
	int getScreenNameId() {
		return R.string.Twitter12031_screen_name;
	}

	@Override
	OnRefreshCallback createToggleListener() {
		return new TwitterToggleListener2(this);
	}
}
