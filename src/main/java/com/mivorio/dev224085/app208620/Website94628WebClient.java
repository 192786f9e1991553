package com.mivorio.dev224085.app208620;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class Website94628WebClient extends WebViewClient {
    final Website94628 screen;

    Website94628WebClient(Website94628 screen) {
            this.screen = screen;
    }

    /**
     * Marks progress as pending, so a menu made while the page loads shows it too.
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            this.screen.progressPending = true;
            this.screen.startProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
            this.screen.progressPending = false;
            this.screen.stopProgress();
    }
}
