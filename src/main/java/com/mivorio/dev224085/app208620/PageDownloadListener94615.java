/*
 * Download listener for Website94615's WebView. It downloads nothing itself: it opens the URL
 * through IntentHelper as a VIEW intent started from the screen and ignores the user agent,
 * disposition, MIME type and length.
 */
package com.mivorio.dev224085.app208620;

import android.content.ActivityNotFoundException;
import android.webkit.DownloadListener;

final class PageDownloadListener94615 implements DownloadListener {
    final Website94615 screen;

    PageDownloadListener94615(Website94615 screen) {
            this.screen = screen;
    }

    /**
     * Hands the file to a viewer; without one the download is dropped.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                    IntentHelper.openUrl(this.screen, url);
            } catch (ActivityNotFoundException e) {
            }
    }
}
