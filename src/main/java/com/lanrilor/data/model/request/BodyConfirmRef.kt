/*
 * Confirmation request payload in which identifiant, key and horodate have defaults and the
 * confirmation text is required. Moshi serializes it to JSON, and it can be passed through an
 * Android Parcel.
 */
package com.lanrilor.data.model.request

import android.os.Parcel
import android.os.Parcelable

import app.common.util.date.time.TimeUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When horodate is omitted, it is filled by calling TimeUtils.defaultHorodate() at each construction.
 */
@JsonClass(generateAdapter = true)
data class BodyConfirmRef(
    @Json(name="identifiant")
    val identifiant: String = "001",
    @Json(name="key")
    val key: String = "YOUR_API_KEY",
    @Json(name="confirmation")
    var confirmation: String,
    @Json(name="horodate")
    val horodate: String = TimeUtils.defaultHorodate()
):Parcelable {

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel, which reads the four strings by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifiant)
        dest.writeString(key)
        dest.writeString(confirmation)
        dest.writeString(horodate)
    }

    companion object CREATOR : Parcelable.Creator<BodyConfirmRef> {
        /**
         * Passing horodate explicitly keeps the sender's timestamp, so unparcelling does not call
         * TimeUtils.defaultHorodate() again.
         */
        override fun createFromParcel(parcel: Parcel) = BodyConfirmRef(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<BodyConfirmRef?> = arrayOfNulls(size)
    }
}
