package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website94614's WebView.
 */
final class PageChromeClient94614 extends WebChromeClient {
    final Website94614 screen;

    PageChromeClient94614(Website94614 screen) {
            this.screen = screen;
    }
}
