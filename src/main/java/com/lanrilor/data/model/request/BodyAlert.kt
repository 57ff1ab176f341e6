/*
 * Request payload that carries a single alert string beside defaulted identifiant and key.
 * BodyAlertJsonAdapter converts it to and from JSON, and the Parcelable methods let it pass
 * between Android components.
 */
package com.lanrilor.data.model.request

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyAlert(
    @Json(name="identifiant")
    val identifiant: String = "001",
    @Json(name="key")
    val key: String = "YOUR_API_KEY",
    @Json(name="alert")
    var alert: String
):Parcelable {

    override fun describeContents() = 0

    /**
     * Writes three strings in constructor order, which CREATOR reads back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifiant)
        dest.writeString(key)
        dest.writeString(alert)
    }

    companion object CREATOR : Parcelable.Creator<BodyAlert> {
        override fun createFromParcel(parcel: Parcel) = BodyAlert(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<BodyAlert?> = arrayOfNulls(size)
    }
}
