/*
 * A request body with four string fields that Moshi serializes under the JSON names shown and that
 * Android can flatten into a Parcel.
 */
package com.lanrilor.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyPodcastZone(
        @Json(name = "identifiant")
        val identifiant: String = "001",
        @Json(name = "key")
        val key: String = "YOUR_API_KEY",
        @Json(name = "ask")
        var ask: String,

        @Json(name = "zone")
        var zone: String
):Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifiant)
        dest.writeString(key)
        dest.writeString(ask)
        dest.writeString(zone)
    }

    companion object CREATOR : Parcelable.Creator<BodyPodcastZone> {
        /**
         * Reads the strings in the order writeToParcel wrote them and passes all four by position,
         * so the identifiant and key defaults never apply; a null string fails the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = BodyPodcastZone(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<BodyPodcastZone?> = arrayOfNulls(size)
    }
}
