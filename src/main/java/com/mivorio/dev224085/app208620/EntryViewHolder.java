package com.mivorio.dev224085.app208620;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one feed row and the id of the entry it shows.
 */
final class EntryViewHolder
{
	TextView titleView;
	TextView descriptionView;
	TextView dateView;
	ImageView thumbnailView;
	int entryId;
}
