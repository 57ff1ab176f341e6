/*
 * Holds the sound and image paths of an alert. Both are required in JSON under son and image, and
 * they are parcelled as two strings in that order.
 */
package com.lanrilor.data.model.alert

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuperAlertPaths(
    @Json(name = "son") val sound: String,
    @Json(name = "image") val image: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SuperAlertPaths> {
        override fun createFromParcel(parcel: Parcel): SuperAlertPaths {
            // Reads sound, then image, matching writeToParcel; a null string read here throws at
            // the !!.
            return SuperAlertPaths(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SuperAlertPaths?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sound)
        out.writeString(image)
    }
}
