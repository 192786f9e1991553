/*
 * Header view for a pull-to-refresh list that inflates a layout with a text label, an arrow image
 * and a progress bar, then switches among pull, release and refreshing states. showRelease flips
 * the arrow up with a 150 ms rotation, and resetToPull flips it back. showRefreshing hides the
 * arrow and shows the spinner, and showPull restores the arrow and hides the spinner. Labels
 * passed to the constructor can be replaced later through the setters.
 */
package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** PullToRefresh Pull header */
public final class PullToRefreshHeader extends FrameLayout
{
	private final TextView titleView;
	private final ImageView arrowView;
	private final ProgressBar progressView;
	
	private final Animation flipUpAnimation;
	private final Animation flipDownAnimation;
	
	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;
	
	public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel)
	{
		super(context);
		
		// Inflating with this frame as root attaches the layout's views to it and returns the
		// root, so header is this frame and the lookups search the views just attached.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		titleView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progressView = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		
		final Interpolator interpolator = new LinearInterpolator();
		// Rotates 180 degrees counterclockwise about the image centre (0.5 of its own width and
		// height). Fill-after keeps the arrow in its end position once the 150 ms run ends,
		// instead of snapping back.
		flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
			0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(interpolator);
		flipUpAnimation.setDuration(150);
		flipUpAnimation.setFillAfter(true);
		// Reverse rotation from -180 back to 0 that returns the arrow to its resting direction,
		// also kept in place by fill-after.
		flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
			0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(interpolator);
		flipDownAnimation.setDuration(150);
		flipDownAnimation.setFillAfter(true);
		
		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;
		// Mode 2 uses an up arrow; any other mode value, including 0, uses the down arrow.
		switch (mode)
		{
		case 2:
			arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}
	
	/**
	 * Inverse of showRefreshing: pull label shown, arrow visible again, spinner removed from
	 * layout.
	 */
	public void showPull()
	{
		titleView.setText(pullLabel);
		arrowView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}
	
	/**
	 * Clearing the previous animation first makes the flip start from 0 degrees rather than from
	 * wherever an earlier rotation left off.
	 */
	public void showRelease()
	{
		titleView.setText(releaseLabel);
		arrowView.clearAnimation();
		arrowView.startAnimation(flipUpAnimation);
	}
	
	public void showRefreshing()
	{
		titleView.setText(refreshingLabel);
		arrowView.clearAnimation();
		// INVISIBLE hides the arrow but, unlike GONE, keeps its space in the layout.
		arrowView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Flips the arrow back to its starting direction; unlike showPull, it leaves the arrow and
	 * spinner visibility unchanged.
	 */
	public void resetToPull()
	{
		titleView.setText(pullLabel);
		arrowView.clearAnimation();
		arrowView.startAnimation(flipDownAnimation);
	}
	
	/**
	 * A new label shows only on the next state call that sets text; the text already on screen is
	 * not updated.
	 */
	public void setPullLabel(String pullLabel)
	{
		this.pullLabel = pullLabel;
	}
	
	public void setRefreshingLabel(String refreshingLabel)
	{
		this.refreshingLabel = refreshingLabel;
	}
	
	public void setReleaseLabel(String releaseLabel)
	{
		this.releaseLabel = releaseLabel;
	}
	
	public void setTextColor(int color)
	{
		titleView.setTextColor(color);
	}
}
