package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website93573's WebView.
 */
final class PageChromeClient93573 extends WebChromeClient {
    final Website93573 screen;

    PageChromeClient93573(Website93573 screen) {
            this.screen = screen;
    }
}
