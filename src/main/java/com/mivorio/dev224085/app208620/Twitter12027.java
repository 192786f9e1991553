/*
 * Shows the timeline of the account in Twitter12027_screen_name; its toggle runs
 * TwitterToggleListener1.
 */
package com.mivorio.dev224085.app208620;

public class Twitter12027 extends TwitterActivity {

	@Override
	int getScreenNameId() {
		return R.string.Twitter12027_screen_name;
	}

	@Override
	OnRefreshCallback createToggleListener() {
		return new TwitterToggleListener1(this);
	}
}
