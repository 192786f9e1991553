package com.mivorio.dev224085.app208620;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class Website93541ViewClient extends WebViewClient {
    final Website93541 screen;

    Website93541ViewClient(Website93541 screen) {
            this.screen = screen;
    }

    /**
     * Marks progress as pending, so a menu made while the page loads shows it too.
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            this.screen.showProgressOnCreate = true;
            this.screen.showProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
            this.screen.showProgressOnCreate = false;
            this.screen.hideProgress();
    }
}
