package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website94625's WebView.
 */
final class PageChromeClient94625 extends WebChromeClient {
    final Website94625 screen;

    PageChromeClient94625(Website94625 screen) {
            this.screen = screen;
    }
}
