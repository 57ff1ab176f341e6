/*
 * Request payload that carries an ask text and a numeric id, with identifiant and key defaulted.
 * Moshi serializes it through a generated adapter, and the Parcelable methods let it travel in an
 * Android Parcel.
 */
package com.lanrilor.data.model.request

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Body(
    @Json(name="identifiant")
    val identifiant: String = "001",
    @Json(name="key")
    val key: String = "YOUR_API_KEY",
    @Json(name="ask")
    var ask: String,
    @Json(name="id")
    var id: Int=0
):Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here is the parcel format, so createFromParcel must read the same four values in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifiant)
        dest.writeString(key)
        dest.writeString(ask)
        dest.writeInt(id)
    }

    companion object CREATOR : Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: Parcel) = Body(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<Body?> = arrayOfNulls(size)
    }
}
