package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website94615's WebView.
 */
final class PageChromeClient94615 extends WebChromeClient {
    final Website94615 screen;

    PageChromeClient94615(Website94615 screen) {
            this.screen = screen;
    }
}
