/*
 * Holds two base URLs, read from the JSON keys "image" and "son", and passes them between Android
 * components as a Parcelable. writeToParcel writes both strings in declaration order and CREATOR
 * reads them back in that same order, so the two methods must change together.
 */
package com.lanrilor.data.model.home.podcast

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paths(
    @Json(name = "image")
    val baseImageUrl: String,

    @Json(name = "son")
    val baseSoundUrl: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseImageUrl)
        parcel.writeString(baseSoundUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Paths> {
        override fun createFromParcel(parcel: Parcel): Paths {
            // The !! fails only if a null string was written, which the non-null constructor
            // properties rule out for parcels made by writeToParcel.
            return Paths(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Paths?> {
            return arrayOfNulls(size)
        }
    }
}
