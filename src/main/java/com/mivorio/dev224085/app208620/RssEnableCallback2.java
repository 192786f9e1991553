/*
 * Re-enables the held screen by calling setEnabled(true) each time onRefresh is invoked.
 */
package com.mivorio.dev224085.app208620;

final class RssEnableCallback2 implements OnRefreshCallback {
    final Rss25573 target;

    RssEnableCallback2(Rss25573 screen) {
      this.target = screen;
    }

    @Override
    public final void onRefresh() {
      this.target.setEnabled(true);
    }
  }
