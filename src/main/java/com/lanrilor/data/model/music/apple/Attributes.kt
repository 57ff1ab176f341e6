/*
 * Groups an item's name, optional Artwork and optional PlayParams, decoded from JSON and carried
 * as a Parcelable. Writing and reading follow one order: name as a nullable string, then artwork
 * and playParams, each behind a 0/1 presence flag. Each nested object's fields are written inline
 * by its own writeToParcel and read back by its CREATOR.
 */
package com.lanrilor.data.model.music.apple

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * name takes the empty-string default only when the JSON has no name key; an explicit null stays
 * null.
 */
@JsonClass(generateAdapter = true)
data class Attributes(
    @Json(name = "name") val name: String? = "",
    @Json(name = "artwork") val artwork: Artwork?,
    @Json(name = "playParams") val playParams: PlayParams?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (artwork == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            artwork.writeToParcel(parcel, flags)
        }
        if (playParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            playParams.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Attributes> {
                override fun createFromParcel(parcel: Parcel): Attributes {
                    return Attributes(
                        name = parcel.readString(),
                        artwork =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                // This call consumes exactly the values that Artwork.writeToParcel
                                // wrote, so the playParams flag that follows is read from the
                                // right position.
                                Artwork.CREATOR.createFromParcel(parcel)
                            },
                        playParams =
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                PlayParams.CREATOR.createFromParcel(parcel)
                            }
                    )
                }

                override fun newArray(size: Int): Array<Attributes?> {
                    return arrayOfNulls(size = size)
                }
            }
    }
}
