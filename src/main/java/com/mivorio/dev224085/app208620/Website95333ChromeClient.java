package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website95333's WebView.
 */
final class Website95333ChromeClient extends WebChromeClient {
    final Website95333 screen;

    Website95333ChromeClient(Website95333 screen) {
            this.screen = screen;
    }
}
