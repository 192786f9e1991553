package com.mivorio.dev224085.app208620;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a feed (extras "url", "feed_id") and stores its entries, then reports to the
 * "receiver" extra. A feed that can't be fetched or parsed shows a toast.
 */
public final class RssService extends IntentService {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public RssService() {
		super("RssService");
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra("url")).openConnection();
			try {
				new RssParser(getContentResolver(), intent.getIntExtra("feed_id", 0)).parse(connection.getInputStream());
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			handler.post(new ToastRunnable(this, getString(R.string.rss_refresh_failed)));
		}
		// Reported on the main thread, after any toast.
		handler.post(new Runnable() {
			@Override
			public void run() {
				((ResultReceiver) intent.getParcelableExtra("receiver")).send(0, null);
			}
		});
	}
}
