package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website94627's WebView.
 */
final class Website94627ChromeClient extends WebChromeClient {
    final Website94627 screen;

    Website94627ChromeClient(Website94627 screen) {
            this.screen = screen;
    }
}
