package com.mivorio.dev224085.app208620;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout of a pull header above a refreshable view. The header sits above the top
 * (negative top padding) and shows by scrolling. Pulling the view down from its top past the
 * header's height and letting go starts a refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout
{
	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	/** The header moves half as far as the finger. */
	private static final float FRICTION = 2.0f;

	final PullToRefreshHeader header;
	private final int headerHeight;
	private final int touchSlop;
	private final Handler handler = new Handler();
	private int state = PULL_TO_REFRESH;
	private boolean beingDragged = false;
	private float initialY;
	private float lastY;
	private RefreshableView onRefreshListener;
	private SmoothScrollRunnable currentSmoothScrollRunnable;

	PullToRefreshBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Mode 1: pull down only, so the arrow points down.
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
			context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		header.showPull();
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		setPadding(0, -headerHeight, 0, 0);
	}

	/** Whether the refreshable view shows its top, so a pull down may start. */
	protected abstract boolean isReadyForPull();

	public final void setOnRefreshListener(RefreshableView listener)
	{
		onRefreshListener = listener;
	}

	public final boolean isRefreshing()
	{
		return state == REFRESHING;
	}

	/** Shows the header in its refreshing state. */
	public final void setRefreshing()
	{
		state = REFRESHING;
		header.showRefreshing();
		smoothScrollTo(-headerHeight);
	}

	/** Ends a refresh: the header goes back to its pull state and scrolls away. */
	public final void onRefreshComplete()
	{
		if (state != PULL_TO_REFRESH)
		{
			state = PULL_TO_REFRESH;
			header.showPull();
			smoothScrollTo(0);
		}
	}

	final void setHeaderScroll(int y)
	{
		scrollTo(0, y);
	}

	private void smoothScrollTo(int y)
	{
		if (currentSmoothScrollRunnable != null)
		{
			currentSmoothScrollRunnable.stop();
		}
		if (getScrollY() != y)
		{
			currentSmoothScrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(currentSmoothScrollRunnable);
		}
	}

	private void checkDrag(MotionEvent event)
	{
		if (state != REFRESHING && event.getY() - lastY > touchSlop && isReadyForPull())
		{
			beingDragged = true;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			initialY = lastY = event.getY();
			beingDragged = false;
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE && !beingDragged)
		{
			checkDrag(event);
		}
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			initialY = lastY = event.getY();
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged)
			{
				checkDrag(event);
			}
			if (beingDragged)
			{
				lastY = event.getY();
				pullEvent();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged)
			{
				beingDragged = false;
				if (state == RELEASE_TO_REFRESH)
				{
					setRefreshing();
					if (onRefreshListener != null)
					{
						onRefreshListener.onRefresh();
					}
				}
				else
				{
					smoothScrollTo(0);
				}
			}
			return true;
		}
		return false;
	}

	/** Follows the finger and flips the header between pull and release past its height. */
	private void pullEvent()
	{
		final int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
		setHeaderScroll(scroll);
		if (state == PULL_TO_REFRESH && -scroll > headerHeight)
		{
			state = RELEASE_TO_REFRESH;
			header.showRelease();
		}
		else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight)
		{
			state = PULL_TO_REFRESH;
			header.resetToPull();
		}
	}
}
