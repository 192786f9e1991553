/*
 * Receives downloads that start in Website93541's WebView and passes only the URL to
 * IntentHelper.openUrl, with the screen as context. User agent, content disposition, MIME type and
 * length are not used.
 */
package com.mivorio.dev224085.app208620;

import android.content.ActivityNotFoundException;
import android.webkit.DownloadListener;

final class Website93541DownloadListener implements DownloadListener {
    final Website93541 screen;

    Website93541DownloadListener(Website93541 screen) {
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
