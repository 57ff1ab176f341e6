/*
 * Holds the sound and image path strings, mapped from the JSON keys "son" and "image" and parceled
 * as two strings.
 */
package com.lanrilor.data.model.info

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paths(
    @Json(name = "son")
    val sound: String,
    @Json(name = "image")
    val image: String? = "https://media.example/medias/image/"
) : Parcelable {
    /**
     * Written in the order PathsCreator reads them, and a null image comes back as null rather
     * than the default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sound)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Paths> = PathsCreator()
    }
}
