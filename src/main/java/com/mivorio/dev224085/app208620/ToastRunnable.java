package com.mivorio.dev224085.app208620;

import android.widget.Toast;

/**
 * Shows the message as a short toast, using the service as the context.
 */
final class ToastRunnable implements Runnable {
    final RssService service;
    String message;

    public ToastRunnable(RssService service, String message) {
            this.service = service;
            this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
}
}
