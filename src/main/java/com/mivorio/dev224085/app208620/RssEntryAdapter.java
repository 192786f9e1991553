/*
 * Cursor adapter that renders feed entries in a ListView from the _id, title, summary, link,
 * content, pubdate, thumb and media_link columns. newView inflates the item layout and stores an
 * EntryViewHolder in the view's tag. bindView fills that holder from the current row, serving
 * thumbnails from a static soft-reference cache or starting a ThumbnailLoaderTask. When the cursor
 * content changes, onContentChanged remembers the entry at the top of the list. After the data
 * reloads, it scrolls so that entry stays where it was.
 */
package com.mivorio.dev224085.app208620;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter
{
	/**
	 * Shared with PlaceholderImageGetter, so images inside HTML titles get this transparent
	 * drawable instead of a loaded picture.
	 */
	protected static ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
	/**
	 * Keyed by the entry's content URI string. Soft references let the system reclaim bitmaps
	 * under memory pressure, and bindView drops cleared entries when it finds them. 15 is only the
	 * initial capacity.
	 */
	protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
	/**
	 * Passed to Html.fromHtml for titles, so img tags resolve to the placeholder drawable.
	 */
	static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

	protected final LayoutInflater inflater;
	protected int itemLayout;
	protected int idColumn;
	protected int titleColumn;
	protected int summaryColumn;
	protected int linkColumn;
	protected int contentColumn;
	protected int pubDateColumn;
	protected int thumbColumn;
	protected int mediaLinkColumn;
	protected int titleViewId;
	protected int descriptionViewId;
	protected int dateViewId;
	protected int thumbnailViewId;
	protected Context context;
	/**
	 * When true, onContentChanged subtracts one from the first visible position to skip a header
	 * row. Both constructors set it false.
	 */
	protected boolean hasHeaderView;
	/**
	 * When true, bindView tries the media_link column before the thumb column as the thumbnail
	 * source.
	 */
	protected boolean preferMediaLink = false;
	protected boolean showThumbnails = false;
	/**
	 * thumbWidth and thumbHeight must both be non-zero for newView to resize the thumbnail and its
	 * selector; 0 keeps the sizes from the layout.
	 */
	protected int thumbWidth = 0;
	protected int thumbHeight = 0;
	protected int thumbGravity = Gravity.CENTER;
	protected ListView listView;

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
	 * cursor must project all eight names. This constructor leaves showThumbnails false, so no
	 * thumbnail view is looked up.
	 */
	public RssEntryAdapter(Context context, Cursor c, ListView listView, int itemLayout)
	{
		// With autoRequery true, the adapter observes the cursor, and changes reach
		// onContentChanged, which requeries through the base class.
		super(context, c, true);

		this.context = context;
		inflater = LayoutInflater.from(context);
		this.itemLayout = itemLayout;
		idColumn = c.getColumnIndexOrThrow("_id");
		titleColumn = c.getColumnIndexOrThrow("title");
		summaryColumn = c.getColumnIndexOrThrow("summary");
		linkColumn = c.getColumnIndexOrThrow("link");
		contentColumn = c.getColumnIndexOrThrow("content");
		pubDateColumn = c.getColumnIndexOrThrow("pubdate");
		thumbColumn = c.getColumnIndexOrThrow("thumb");
		mediaLinkColumn = c.getColumnIndexOrThrow("media_link");
		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		this.listView = listView;
		hasHeaderView = false;
	}

	// Variant that always shows thumbnails; the extra argument is not read
	public RssEntryAdapter(Context context, Cursor c, ListView listView, int itemLayout, byte thumbnailVariant)
	{
		super(context, c, true);

		this.context = context;
		inflater = LayoutInflater.from(context);
		this.itemLayout = itemLayout;
		idColumn = c.getColumnIndexOrThrow("_id");
		titleColumn = c.getColumnIndexOrThrow("title");
		summaryColumn = c.getColumnIndexOrThrow("summary");
		linkColumn = c.getColumnIndexOrThrow("link");
		contentColumn = c.getColumnIndexOrThrow("content");
		pubDateColumn = c.getColumnIndexOrThrow("pubdate");
		thumbColumn = c.getColumnIndexOrThrow("thumb");
		mediaLinkColumn = c.getColumnIndexOrThrow("media_link");
		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		// newView needs this thumbnail view id once showThumbnails is true, and only this
		// constructor sets it.
		thumbnailViewId = R.id.thumbnail;
		this.showThumbnails = true;
		this.listView = listView;
		hasHeaderView = false;
	}

	// Caches a loaded thumbnail; null bitmaps are not stored
	static void addBitmapToCache(String key, Bitmap bitmap)
	{
		if (bitmap != null)
		{
			imageCache.put(key, new SoftReference<Bitmap>(bitmap));
		}
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		if (view != null && cursor != null)
		{
			// A null tag leaves the view unbound; a tag of any other type would fail this cast.
			EntryViewHolder holder = (EntryViewHolder) view.getTag();

			if (holder != null)
			{
				// Kept on the holder so onContentChanged can tell which entry sits in the top
				// visible row.
				holder.entryId = cursor.getInt(idColumn);
				
				if (showThumbnails && holder.thumbnailView != null)
				{
					final ImageView thumbView = holder.thumbnailView;
					if (thumbView != null && cursor != null)
					{
						// Drops the reference to any task started for this recycled view's
						// previous row; a tag is set again only when a new task starts below.
						thumbView.setTag(null);
						// Any exception in the thumbnail step is caught and ignored, so the title,
						// summary and date still bind.
						try
						{
							// The cache key is the content URI with the row id appended (id 42
							// gives CONTENT_URI followed by /42), so it does not depend on the
							// image URL.
							final Uri uri = ContentUris.withAppendedId(FeedProvider.CONTENT_URI, cursor.getInt(idColumn));
							if (uri != null)
							{
								final String uriString = uri.toString();

								Bitmap bitmap = null;
								
								final SoftReference<Bitmap> ref = imageCache.get(uriString);
								if (ref != null)
								{
									bitmap = ref.get();
									// A soft reference whose bitmap was reclaimed is removed so
									// the map does not keep dead entries.
									if (bitmap == null)
									{
										imageCache.remove(uriString);
									}
								}

								if (bitmap != null)
								{
									thumbView.setImageBitmap(bitmap);
									thumbView.setTag(null);
								}
								else
								{
									// Falls back to the thumb column when media links are not
									// preferred or the media link is null or empty.
									String url = preferMediaLink ? cursor.getString(mediaLinkColumn) : null;
									if (url == null || url.equals(""))
									{
										url = cursor.getString(thumbColumn);
									}

									// Blanking the image first stops a recycled row from showing
									// another entry's picture while the task runs. The task is
									// given the content URI, not this url string.
									if (url != null && !url.equals(""))
									{
										thumbView.setImageBitmap(null);
										final ThumbnailLoaderTask task = new ThumbnailLoaderTask(this, thumbView);
										thumbView.setTag(task);
										task.execute(uri);
									}
									else
									{
										// Rows with no usable image URL show the default feed
										// picture.
										thumbView.setImageResource(R.drawable.rss_feed_default);
									}
								}
							}
						}
						catch (Exception e)
						{
						}
					}
				}
				
				if (holder.titleView != null)
				{
					final String title = cursor.getString(titleColumn);
					if (title != null)
					{
						// Titles are parsed as HTML with the placeholder image getter, so markup
						// and entities render as text styling.
						holder.titleView.setText(Html.fromHtml(title, imageGetter, null));
					}
					else
					{
						holder.titleView.setText("");
					}
				}

				if (holder.descriptionView != null)
				{
					final String summary = cursor.getString(summaryColumn);
					// A summary that is null, empty or identical to the title hides the view.
					// Otherwise leading whitespace is stripped, so "\n  Text" shows as "Text".
					if (summary != null && (summary.equals(cursor.getString(titleColumn)) || summary.equals("")))
					{
						holder.descriptionView.setVisibility(View.GONE);
					}
					else if (summary != null)
					{
						holder.descriptionView.setText(summary.replaceAll("^\\s+", ""));
						if (holder.descriptionView.getVisibility() != View.VISIBLE)
						{
							holder.descriptionView.setVisibility(View.VISIBLE);
						}
					}
					else
					{
						holder.descriptionView.setVisibility(View.GONE);
					}
				}

				if (holder.dateView != null)
				{
					final String rawDate = cursor.getString(pubDateColumn);
					// An empty or unparseable date blanks the text without hiding the view, while
					// a parsed date also forces it visible. formatDate receives the current time
					// as well as the date.
					if (rawDate != null && !rawDate.equals(""))
					{
						final Date date = DateHelper.parseDate(rawDate);

						final Date now = new Date();
						if (date != null)
						{
							holder.dateView.setText(DateHelper.formatDate(date, now));
							holder.dateView.setVisibility(View.VISIBLE);
						}
						else
						{
							holder.dateView.setText("");
						}
					}
					else
					{
						holder.dateView.setText("");
					}
				}
			}
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		// attachToRoot false leaves adding the row to the ListView, while parent still supplies
		// matching layout params.
		final View view = inflater.inflate(this.itemLayout, parent, false);

		if (view != null)
		{
			final EntryViewHolder holder = new EntryViewHolder();
			
			holder.titleView = (TextView) view.findViewById(titleViewId);
			holder.descriptionView = (TextView) view.findViewById(descriptionViewId);
			holder.dateView = (TextView) view.findViewById(dateViewId);
			// Without thumbnails the holder's image view stays null, which bindView checks to skip
			// the thumbnail step.
			if (showThumbnails)
			{
				holder.thumbnailView = (ImageView) view.findViewById(thumbnailViewId);
			}
			else
			{
				holder.thumbnailView = null;
			}

			// The thumbnail and its selector get the same fixed size, centred, as FrameLayout
			// params, which suit a FrameLayout parent.
			if (thumbWidth != 0 && thumbHeight != 0 && holder.thumbnailView != null)
			{
				holder.thumbnailView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
				final ImageView selectorView = (ImageView) view.findViewById(R.id.thumbnail_selector);
				if (selectorView != null)
				{
					selectorView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
				}
			}

			view.setTag(holder);
		}

		return view;
	}
	
	@Override
	protected void onContentChanged()
	{
		// -1 means no top entry was found, which skips the scroll restore after the reload.
		int selectedId = -1;

		int selectedPosition = 0;
		if (listView != null)
		{
			selectedPosition = listView.getFirstVisiblePosition();
			// With a header in list position 0, adapter positions are one less than list
			// positions.
			if (hasHeaderView)
			{
				selectedPosition--;
			}
			// A negative value means the header itself is the top row, so no entry is remembered.
			if (selectedPosition >= 0)
			{
				final View view = this.listView.getChildAt(0);
				if (view != null)
				{
					final EntryViewHolder old = (EntryViewHolder) view.getTag();
					if (old != null)
					{
						selectedId = old.entryId;
					}
				}
			}
		}

		// The base call requeries the cursor. The top entry's id must therefore be read from the
		// views before this point, and the new order searched after it.
		super.onContentChanged();

		if (selectedId != -1)
		{
			if (listView != null)
			{
				final Cursor c = getCursor();
				if (c != null && !c.isClosed() && c.moveToFirst())
				{
					// Walks the refreshed cursor to find the remembered id; i counts its new
					// adapter position.
					for (int i = 0; !c.isAfterLast(); c.moveToNext(), i++)
					{
						if (c.getInt(idColumn) == selectedId)
						{
							if (i != selectedPosition) // scroll only if the entry moved
							{
								// Keeps the same offset from the first visible row. For example,
								// with a header the first visible list position is 4, so
								// selectedPosition is 3. If the entry now sits at adapter position
								// 5, then i = 5 - 3 + 4 = 6.
								i = i - selectedPosition + listView.getFirstVisiblePosition();
								final View firstVisibleChild = this.listView.getChildAt(0);
								// Reusing the first child's top offset keeps the pixel scroll, so
								// a row partly scrolled off the top stays equally cut off.
								final int topOfFirstVisibleChild = firstVisibleChild != null ? firstVisibleChild.getTop() : 0;
								listView.setSelectionFromTop(i, topOfFirstVisibleChild);
							}
							break;
						}
					}
				}
			}
		}
	}
}
