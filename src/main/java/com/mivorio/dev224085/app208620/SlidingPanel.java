/*
 * Shows a LinearLayout panel and plays an in-animation on open(), and plays an out-animation on
 * close() with a HidePanelOnAnimationEnd listener attached. The opened flag is set before any
 * animation starts. It is saved through SavedState, so a restored panel is shown or gone at once,
 * with no animation.
 */
package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * The loading panel of an article page: slides in when opened, slides out and hides when closed.
 */
public class SlidingPanel extends LinearLayout {
	/**
	 * Set at the start of open() and close(), so a state save during an animation records where
	 * the panel is heading.
	 */
	private boolean opened;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void open() {
		opened = true;
		setVisibility(View.VISIBLE);
		// Visibility changes first; the in-animation starts later, when the posted
		// ViewAnimationStarter runs on the UI thread.
		post(new ViewAnimationStarter(this, AnimationUtils.loadAnimation(getContext(), R.anim.rss_panel_in)));
	}

	void close() {
		opened = false;
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rss_panel_out);
		// The panel stays VISIBLE during the out-animation; only the attached listener follows its
		// end.
		animation.setAnimationListener(new HidePanelOnAnimationEnd(this));
		startAnimation(animation);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.opened = opened;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The state must be the SavedState built by onSaveInstanceState here; the superclass part
		// is restored before the flag.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		opened = saved.opened;
		setVisibility(opened ? View.VISIBLE : View.GONE);
	}

	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SlidingPanelSavedStateCreator();

		boolean opened;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// The flag goes into the parcel as 1 or 0 after the superclass fields, and is read
			// back in the same order.
			opened = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(opened ? 1 : 0);
		}
	}
}
