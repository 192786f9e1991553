package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website176272's WebView.
 */
final class Website176272ChromeClient extends WebChromeClient {
    final Website176272 screen;

    Website176272ChromeClient(Website176272 screen) {
            this.screen = screen;
    }
}
