/*
 * Re-enables the held screen by calling setEnabled(true) each time onRefresh is invoked.
 */
package com.mivorio.dev224085.app208620;

final class RssEnableCallback1 implements OnRefreshCallback {
    final Rss25572 target;

    RssEnableCallback1(Rss25572 screen) {
      this.target = screen;
    }

    @Override
    public final void onRefresh() {
      this.target.setEnabled(true);
    }
  }
