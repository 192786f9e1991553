package com.mivorio.dev224085.app208620;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageViewClient94625 extends WebViewClient {
    final Website94625 screen;

    PageViewClient94625(Website94625 screen) {
            this.screen = screen;
    }

    /**
     * Marks progress as pending, so a menu made while the page loads shows it too.
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            this.screen.showProgressOnMenu = true;
            this.screen.showProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
            this.screen.showProgressOnMenu = false;
            this.screen.hideProgress();
    }
}
