/*
 * Rebuilds a LiveContent from a Parcel by reading its four fields in the order writeToParcel wrote
 * them.
 */
package com.lanrilor.data.model.home.live

class LiveContentCreator : android.os.Parcelable.Creator<LiveContent> {
  override fun createFromParcel(parcel: android.os.Parcel): LiveContent {
    val id = parcel.readInt()
    // !! throws if a null string is read here.
    val streamName = parcel.readString()!!
    val url = parcel.readString()!!
    val zoneId = parcel.readInt()
    return LiveContent(id, streamName, url, zoneId)
  }
  override fun newArray(size: Int): Array<LiveContent?> = arrayOfNulls(size)
}
