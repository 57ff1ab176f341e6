/*
 * Wrapper for a JSON object holding one Live under the key live. As a Parcelable it writes nothing
 * of its own and delegates to Live.
 */
package com.lanrilor.data.model.home.live

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LiveResponse (@Json(name = "live")  val live : Live) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LiveResponse> = LiveResponseCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    live.writeToParcel(parcel, flags)
  }
}
