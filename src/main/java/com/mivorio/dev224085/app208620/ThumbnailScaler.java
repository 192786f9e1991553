/*
 * Keeps a bitmap with its size and a rotation in degrees, and works out the width and height of
 * the box that holds the bitmap once rotated. setBitmap records the size and recomputes that box;
 * a null bitmap leaves the earlier sizes as they were, all zero after construction.
 */
package com.mivorio.dev224085.app208620;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ThumbnailScaler {
	Bitmap bitmap;
	int height;
	int rotation = 0;
	int scaledHeight;
	int scaledWidth;
	int width;

	public ThumbnailScaler() {
		setBitmap(null);
	}

	// Computes the size of the bitmap's bounding box after rotation.
	final void computeBounds() {
		Matrix matrix = new Matrix();
		int xOffset = this.width / 2;
		int yOffset = this.height / 2;
		matrix.preTranslate(-xOffset, -yOffset);
		matrix.postRotate(this.rotation);
		matrix.postTranslate(xOffset, xOffset);
		RectF bounds = new RectF(0.0F, 0.0F, this.width, this.height);
		matrix.mapRect(bounds);
		// Only the rotation changes the size of the box. Example: a 100 by 50 bitmap at 90 degrees
		// gives 50 by 100, and at 0 degrees stays 100 by 50.
		this.scaledWidth = (int) bounds.width();
		this.scaledHeight = (int) bounds.height();
	}

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
			computeBounds();
		}
	}
}
