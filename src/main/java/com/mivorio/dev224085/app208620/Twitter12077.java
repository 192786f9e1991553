/*
 * Shows the timeline of the account in Twitter12077_screen_name; its toggle runs
 * TwitterToggleListener5.
 */
package com.mivorio.dev224085.app208620;

public class Twitter12077 extends TwitterActivity {

	@Override
	int getScreenNameId() {
		return R.string.Twitter12077_screen_name;
	}

	@Override
	OnRefreshCallback createToggleListener() {
		return new TwitterToggleListener5(this);
	}
}
