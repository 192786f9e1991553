package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website103914's WebView.
 */
final class Website103914ChromeClient extends WebChromeClient {
    final Website103914 screen;

    Website103914ChromeClient(Website103914 screen) {
            this.screen = screen;
    }
}
