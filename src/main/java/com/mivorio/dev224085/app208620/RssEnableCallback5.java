/*
 * Re-enables the held screen by calling setEnabled(true) each time onRefresh is invoked.
 */
package com.mivorio.dev224085.app208620;

final class RssEnableCallback5 implements OnRefreshCallback {
    final Rss25577 target;

    RssEnableCallback5(Rss25577 screen) {
      this.target = screen;
    }

    @Override
    public final void onRefresh() {
      this.target.setEnabled(true);
    }
  }
