/*
 * Holds a replay's sound path, read from the JSON key son. It is passed between Android components
 * as a Parcelable that writes and reads back exactly one string.
 */
package com.lanrilor.data.model.home.replay

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplayPaths(
  @Json(name = "son") val sound: String
) : Parcelable {

  class ReplayPathsParcelCreator : Parcelable.Creator<ReplayPaths> {
    /**
     * Reads the single string that writeToParcel wrote. The !! throws NullPointerException if the
     * parcel holds a null at that position.
     */
    override fun createFromParcel(parcel: Parcel) = ReplayPaths(
        sound = parcel.readString()!!
    )

    override fun newArray(size: Int) = arrayOfNulls<ReplayPaths>(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(sound)
  }

  companion object {
    @JvmField
    val CREATOR = ReplayPathsParcelCreator()
  }
}
