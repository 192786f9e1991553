/*
 * Hides the given sliding panel by setting it to GONE once an animation finishes; the start and
 * repeat events are ignored.
 */
package com.mivorio.dev224085.app208620;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelOnAnimationEnd
		implements Animation.AnimationListener
{
  final SlidingPanel panel;

    HidePanelOnAnimationEnd(SlidingPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation){
      this.panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation){
    }

    @Override
    public final void onAnimationStart(Animation animation){
    }
  }
