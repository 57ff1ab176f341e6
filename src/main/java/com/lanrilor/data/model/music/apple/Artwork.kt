/*
 * Holds an artwork URL with optional height and width, decoded from JSON through its Moshi adapter
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step: fields go in the order height, url, width, and each
 * nullable int is written as a presence flag followed by the value.
 */
package com.lanrilor.data.model.music.apple

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Artwork(
    @Json(name = "height") val height: Int?,
    @Json(name = "url") val url: String,
    @Json(name = "width") val width: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // A flag of 0 marks null. For height 300 the parcel gets 1 and then 300, and the reader
        // checks the flag before it reads the second int.
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        parcel.writeString(url)
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Artwork> {
                override fun createFromParcel(parcel: Parcel): Artwork {
                    return Artwork(
                        height = if (parcel.readInt() == 0) null else parcel.readInt(),
                        url = parcel.readString()!!,
                        width = if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Artwork?> {
                    return arrayOfNulls(size = size)
                }
            }
    }
}
