package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website93541's WebView.
 */
final class Website93541ChromeClient extends WebChromeClient {
    final Website93541 screen;

    Website93541ChromeClient(Website93541 screen) {
            this.screen = screen;
    }
}
