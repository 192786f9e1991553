package com.mivorio.dev224085.app208620;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads a row's thumbnail off the main thread: the entry URI gives its thumb (or media link), whose
 * bitmap is cached under the URI and shown if the view still waits for this task.
 */
final class ThumbnailLoaderTask extends AsyncTask<Uri, Void, Bitmap>
{
	private final RssEntryAdapter adapter;
	private final ImageView view;

	ThumbnailLoaderTask(RssEntryAdapter adapter, ImageView view)
	{
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	protected Bitmap doInBackground(Uri... uris)
	{
		String url = null;
		Cursor c = adapter.context.getContentResolver().query(uris[0], new String[] { "thumb", "media_link" }, null, null, null);
		try
		{
			if (c.moveToFirst())
			{
				url = adapter.preferMediaLink ? c.getString(1) : null;
				if (url == null || url.equals(""))
				{
					url = c.getString(0);
				}
			}
		}
		finally
		{
			c.close();
		}
		Bitmap bitmap = null;
		try
		{
			InputStream in = new SkippingInputStream(new URL(url).openStream());
			try
			{
				bitmap = BitmapFactory.decodeStream(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			// the row keeps no thumbnail
		}
		RssEntryAdapter.addBitmapToCache(uris[0].toString(), bitmap);
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		if (view.getTag() == this)
		{
			view.setImageBitmap(bitmap);
			view.setTag(null);
		}
	}
}
