package com.mivorio.dev224085.app208620;

import android.webkit.WebChromeClient;

/**
 * The browser chrome of Website95334's WebView.
 */
final class Website95334ChromeClient extends WebChromeClient {
    final Website95334 screen;

    Website95334ChromeClient(Website95334 screen) {
            this.screen = screen;
    }
}
