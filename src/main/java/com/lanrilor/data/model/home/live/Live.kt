/*
 * Live stream entries plus a refresh number, read from JSON via Moshi and written to a Parcel in
 * the order that LiveCreator reads them back.
 */
package com.lanrilor.data.model.home.live

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Live(
  @Json(name = "content")  val liveContent : List<LiveContent>,
  @Json(name = "refresh")  val refresh : Int
):Parcelable{

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Live> = LiveCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The count goes first so the reader knows how many entries follow.
    parcel.writeInt(liveContent.size)
    for (element in liveContent) {
      element.writeToParcel(parcel, flags)
    }
    parcel.writeInt(refresh)
  }
}
