/*
 * Animates the header scroll of a PullToRefreshBase from fromScroll to toScroll over about 190 ms,
 * reposting itself on the Handler every 16 ms. The first run only records the start time. Later
 * runs apply an accelerate-decelerate curve and push the value through setHeaderScroll. stop
 * clears the running flag and removes pending posts.
 */
package com.mivorio.dev224085.app208620;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable
{
	private final Interpolator interpolator;
	private final int fromScroll;
	private final int toScroll;
	private final Handler handler;
	
	private boolean running;
	private long startTime;
	private int currentScroll;
	
	final PullToRefreshBase target;
	
	public SmoothScrollRunnable(PullToRefreshBase target, Handler handler, int fromScroll, int toScroll)
	{
		this.target = target;
		this.running = true;
		// -1 marks that run has not fired yet, and currentScroll stays -1 until the first scroll
		// step.
		this.startTime = -1;
		this.currentScroll = -1;
		
		this.handler = handler;
		this.fromScroll = fromScroll;
		this.toScroll = toScroll;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}
	
	public void stop()
	{
		this.running = false;
		this.handler.removeCallbacks(this);
	}
	
	@Override
	public void run()
	{
		// Only set startTime if this is the first time we're starting,
		// else actually calculate the Y delta
		if (this.startTime == -1)
		{
			this.startTime = System.currentTimeMillis();
		}
		else
		{
			// Elapsed time is scaled to 0..1000 over 190 ms and clamped. At 95 ms this gives 500,
			// which the curve maps to 0.5, so a scroll from 0 to -200 lands at -100.
			long normalizedTime = (1000 * (System.currentTimeMillis() - this.startTime)) / 190;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
			int deltaY = Math.round((this.fromScroll - this.toScroll)
				* this.interpolator.getInterpolation(normalizedTime / 1000f));
			this.currentScroll = this.fromScroll - deltaY;
			this.target.setHeaderScroll(this.currentScroll);
		}
		
		// If we're not at the target Y, keep going...
		if (this.running && (this.toScroll != this.currentScroll))
		{
			// Reposting continues until currentScroll equals toScroll or stop has cleared running.
			this.handler.postDelayed(this, 16);
		}
	}
}
