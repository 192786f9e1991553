/*
 * Re-enables the held screen by calling setEnabled(true) each time onRefresh is invoked.
 */
package com.mivorio.dev224085.app208620;

final class RssEnableCallback3 implements OnRefreshCallback {
    final Rss25574 target;

    RssEnableCallback3(Rss25574 screen) {
      this.target = screen;
    }

    @Override
    public final void onRefresh() {
      this.target.setEnabled(true);
    }
  }
