package com.mivorio.dev224085.app208620;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Starts an animation on a weakly referenced view
 */
final class ViewAnimationStarter implements Runnable {
	/**
	 * The weak reference lets the view be collected if this runnable outlives it; run then does
	 * nothing.
	 */
	private final WeakReference<View> viewRef;
	private final Animation animation;
	
	public ViewAnimationStarter(View entrance, Animation animation) {
		this.viewRef = new WeakReference<View>(entrance);
		this.animation = animation;
	}
	
	/**
	 * Animates the view unless it is gone. 
	 */
	@Override
	public final void run() {
		View v = viewRef.get();
		Animation a = animation;
		// A view that is GONE is not animated.
		if (v != null && a != null && v.getVisibility() != View.GONE) {
			v.startAnimation(a);
		}
	}
}
