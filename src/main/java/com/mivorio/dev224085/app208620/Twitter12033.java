/*
 * Shows the timeline of the account in Twitter12033_screen_name; its toggle runs
 * TwitterToggleListener4.
 */
package com.mivorio.dev224085.app208620;

public class Twitter12033 extends TwitterActivity {

	@Override
	int getScreenNameId() {
		return R.string.Twitter12033_screen_name;
	}

	@Override
	OnRefreshCallback createToggleListener() {
		return new TwitterToggleListener4(this);
	}
}
