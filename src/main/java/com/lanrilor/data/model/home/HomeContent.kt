/*
 * Holds a list of Content, the strings horoDate and type, and the Int refresh, read from the JSON
 * keys "content", "horodate", "refreh" and "type". The parcel form is the list length, then each
 * Content's own layout in turn, then horoDate, refresh and type. createFromParcel must read back
 * in exactly that order.
 */
package com.lanrilor.data.model.home

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeContent(
    @Json(name = "content")
    val content: List<Content>,
    @Json(name = "horodate")
    val horoDate: String,
    @Json(name = "refreh")
    val refresh: Int,
    @Json(name = "type")
    val type: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * For example, two items write 2, then both Content layouts, then horoDate, refresh and type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each item without a null marker
        parcel.writeInt(content.size)
        for (item in content) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(horoDate)
        parcel.writeInt(refresh)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<HomeContent> {
        override fun createFromParcel(parcel: Parcel): HomeContent {
            val size = parcel.readInt()
            // The list is sized from the count just read, and a count of 0 gives an empty list.
            val content = ArrayList<Content>(size)
            repeat(size) {
                content.add(Content.CREATOR.createFromParcel(parcel))
            }
            // The reads here follow the write order: string, int, string. The two !! depend on
            // writeToParcel having written non-null strings, so a misaligned parcel fails here
            // with a NullPointerException.
            return HomeContent(
                content,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HomeContent?> {
            return arrayOfNulls(size)
        }
    }
}
