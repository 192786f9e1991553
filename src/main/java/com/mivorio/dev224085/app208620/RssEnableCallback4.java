/*
 * Re-enables the held screen by calling setEnabled(true) each time onRefresh is invoked.
 */
package com.mivorio.dev224085.app208620;

final class RssEnableCallback4 implements OnRefreshCallback {
    final Rss25575 target;

    RssEnableCallback4(Rss25575 screen) {
      this.target = screen;
    }

    @Override
    public final void onRefresh() {
      this.target.setEnabled(true);
    }
  }
