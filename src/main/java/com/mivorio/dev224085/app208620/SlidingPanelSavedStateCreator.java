/*
 * Rebuilds a sliding panel's saved state from a parcel through its Parcel constructor, and makes
 * typed arrays of the asked size.
 */
package com.mivorio.dev224085.app208620;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelSavedStateCreator
	implements Parcelable.Creator<SlidingPanel.SavedState>
{
  @Override
  public final SlidingPanel.SavedState createFromParcel(Parcel parcel)
  {
    return new SlidingPanel.SavedState(parcel);
  }

  @Override
  public final SlidingPanel.SavedState[] newArray(int size) {
	return new SlidingPanel.SavedState[size];
  }
}
