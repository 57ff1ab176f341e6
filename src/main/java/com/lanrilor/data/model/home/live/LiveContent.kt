/*
 * One live stream entry (id, stream name, URL, zone) read from JSON, writable to a Parcel and
 * convertible to a MediaInfo of type RADIO.
 */
package com.lanrilor.data.model.home.live

import android.os.Parcel
import android.os.Parcelable

import app.media.MediaType
import app.util.formatUrl
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.lanrilor.RVAApplication
import com.lanrilor.data.model.MediaInfo
import com.vinci.radio.R

@JsonClass(generateAdapter = true)
data class LiveContent(
  @Json(name = "id")     val id : Int,
  @Json(name = "nom_flux")   @JvmField val streamName : String,
  @Json(name = "url")  val url : String,
  @Json(name = "zone_id")  val zoneId : Int
):Parcelable{

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LiveContent> = LiveContentCreator()
  }


  /**
   * The Int id becomes a string and the URL passes through formatUrl. The description is the same
   * string resource for every stream, read through RVAApplication.getInstance().
   */
  fun toMediaInfo() = MediaInfo(mediaType = MediaType.RADIO, id = id.toString(), mediaUri = url.formatUrl(), title = streamName, description = RVAApplication.getInstance().getString(R.string.global_radio_title))


  override fun describeContents(): Int = 0

  /**
   * The write order id, streamName, url, zoneId must match the order of reads in
   * LiveContentCreator.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(streamName)
    parcel.writeString(url)
    parcel.writeInt(zoneId)
  }
}
