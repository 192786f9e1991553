package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website93542's WebView.
 */
final class Website93542ChromeClient extends WebChromeClient {
    final Website93542 screen;

    Website93542ChromeClient(Website93542 screen) {
            this.screen = screen;
    }
}
