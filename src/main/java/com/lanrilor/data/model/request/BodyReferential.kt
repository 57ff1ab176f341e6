/*
 * A request body that carries a ref string plus identifiant, key and horodate fields, serialized
 * by a Moshi adapter and parcelable between Android components.
 */
package com.lanrilor.data.model.request

import android.os.Parcel
import android.os.Parcelable
import app.common.util.date.time.TimeUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The horodate default calls TimeUtils.defaultHorodate again for each construction that omits it.
 */
@JsonClass(generateAdapter = true)
data class BodyReferential(
        @Json(name = "identifiant")
        val identifiant: String = "001",
        @Json(name = "key")
        val key: String = "YOUR_API_KEY",
        @Json(name = "ref")
        var ref:String,

        @Json(name = "horodate")
        val horodate:String = TimeUtils.defaultHorodate()
):Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifiant)
        dest.writeString(key)
        dest.writeString(ref)
        dest.writeString(horodate)
    }

    companion object CREATOR : Parcelable.Creator<BodyReferential> {
        /**
         * The Parcel order matches writeToParcel, and all four values are passed, so a restored
         * horodate keeps its stored value rather than a fresh default.
         */
        override fun createFromParcel(parcel: Parcel) = BodyReferential(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<BodyReferential?> = arrayOfNulls(size)
    }
}
