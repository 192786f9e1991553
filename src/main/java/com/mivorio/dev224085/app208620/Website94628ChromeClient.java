package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website94628's WebView.
 */
final class Website94628ChromeClient extends WebChromeClient {
    final Website94628 screen;

    Website94628ChromeClient(Website94628 screen) {
            this.screen = screen;
    }
}
