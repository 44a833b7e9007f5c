/*
 * Holds no data: it writes nothing to a parcel, and CREATOR builds a fresh instance without
 * reading, so nothing survives parcelling.
 */
package com.mivorio.dev649829.app696922;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public final class AudioItem implements Parcelable {

  public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
    @Override
    public AudioItem createFromParcel(Parcel in) {
      // Reads nothing, in step with the empty writeToParcel.
      return new AudioItem();
    }
    @Override
    public AudioItem[] newArray(int size) {
      return new AudioItem[size];
    }
  };

  private AudioItem() {}
  @Override
  public int describeContents() {
    return 0;
  }
  @Override
  public void writeToParcel(Parcel dest, int flags) {}
}
