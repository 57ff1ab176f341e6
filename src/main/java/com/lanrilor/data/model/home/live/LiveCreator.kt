/*
 * Rebuilds a Live from a Parcel: a count, then that many LiveContent entries, then refresh,
 * matching Live.writeToParcel.
 */
package com.lanrilor.data.model.home.live

import java.util.ArrayList

class LiveCreator : android.os.Parcelable.Creator<Live> {
  override fun createFromParcel(parcel: android.os.Parcel): Live {
    val liveContent: kotlin.collections.List<LiveContent>
    val size = parcel.readInt()
    val list = ArrayList<LiveContent>(size)
    var index = 0
    // Each pass consumes one entry's four fields. With a count of 0, nothing is read before
    // refresh.
    while (index != size) {
      list.add(LiveContent.CREATOR.createFromParcel(parcel))
      index++
    }
    liveContent = list
    val refresh = parcel.readInt()
    return Live(liveContent, refresh)
  }
  override fun newArray(size: Int): Array<Live?> = arrayOfNulls(size)
}
