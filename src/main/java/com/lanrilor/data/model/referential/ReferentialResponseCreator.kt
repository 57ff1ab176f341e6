/*
 * Rebuilds a ReferentialResponse from a Parcel, reading fields in exactly the order
 * ReferentialResponse.writeToParcel writes them.
 */
package com.lanrilor.data.model.referential

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

public class ReferentialResponseCreator : Parcelable.Creator<ReferentialResponse> {
  override fun createFromParcel(parcel: Parcel): ReferentialResponse {
    val referential = parcel.readString()!!
    val horodate = parcel.readString()
    // Flag 0 restores a null list; otherwise count entries are read with Content's own creator, so
    // an empty list comes back empty, not null.
    val content = if (parcel.readInt() == 0) null else {
      val count = parcel.readInt()
      ArrayList<Content>(count).apply {
        repeat(count) {
          add(Content.CREATOR.createFromParcel(parcel))
        }
      }
    }
    return ReferentialResponse(referential, horodate, content)
  }

  override fun newArray(size: Int): Array<ReferentialResponse?> {
    return arrayOfNulls(size)
  }
}
