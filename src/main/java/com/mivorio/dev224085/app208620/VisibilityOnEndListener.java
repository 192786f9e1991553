/*
 * Sets a view to GONE when an animation ends and ignores the start and repeat events. The view is
 * held only weakly, so the listener does not keep it alive, and nothing happens if it has been
 * collected first.
 */
package com.mivorio.dev224085.app208620;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityOnEndListener implements Animation.AnimationListener {
	final int endVisibility;
	final WeakReference<View> viewRef;

	public VisibilityOnEndListener(View view) {
		this.viewRef = new WeakReference<View>(view);
		this.endVisibility = View.GONE;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		View view = this.viewRef.get();
		if (view != null) {
			view.setVisibility(this.endVisibility);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
