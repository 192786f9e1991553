/*
 * Shows the timeline of the account in Twitter12032_screen_name; its toggle runs
 * TwitterToggleListener3.
 */
package com.mivorio.dev224085.app208620;

public class Twitter12032 extends TwitterActivity {

	@Override
	int getScreenNameId() {
		return R.string.Twitter12032_screen_name;
	}

	@Override
	OnRefreshCallback createToggleListener() {
		return new TwitterToggleListener3(this);
	}
}
