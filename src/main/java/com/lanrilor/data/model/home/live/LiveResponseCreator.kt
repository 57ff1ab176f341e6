/*
 * Reads a LiveResponse back by letting Live's creator consume the Parcel, since LiveResponse
 * writes only its Live.
 */
package com.lanrilor.data.model.home.live

class LiveResponseCreator : android.os.Parcelable.Creator<LiveResponse> {
  override fun createFromParcel(parcel: android.os.Parcel): LiveResponse
      = LiveResponse(Live.CREATOR.createFromParcel(parcel))
  override fun newArray(size: Int): Array<LiveResponse?> = arrayOfNulls(size)
}
