/*
 * Alert request that also carries a gps string. Because identifiant and key have defaults, only
 * alert and gps are required. BodyAlertGpsJsonAdapter handles JSON, and the parcel methods below
 * round-trip all four strings.
 */
package com.lanrilor.data.model.request

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyAlertGps(
    @Json(name="identifiant")
    val identifiant: String = "001",
    @Json(name="key")
    val key: String = "YOUR_API_KEY",
    @Json(name="alert")
    var alert: String,
    @Json(name="gps")
    var gps: String,
):Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifiant)
        dest.writeString(key)
        dest.writeString(alert)
        dest.writeString(gps)
    }

    companion object CREATOR : Parcelable.Creator<BodyAlertGps> {
        /**
         * Reads the four strings by position in writeToParcel's order. All fields are String, so
         * reordering either side would silently swap values instead of failing.
         */
        override fun createFromParcel(parcel: Parcel) = BodyAlertGps(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<BodyAlertGps?> = arrayOfNulls(size)
    }
}
