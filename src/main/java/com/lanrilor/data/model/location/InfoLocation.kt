/*
 * Pairs a quality flag, read from the JSON key qualite, with optional text content, and writes
 * them into a Parcel as an int followed by a possibly null string.
 */
package com.lanrilor.data.model.location

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoLocation(
    @JvmField
    @Json(name = "qualite") val quality: Boolean,
    @JvmField
    @Json(name = "content") val content: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false; createFromParcel treats any
        // non-zero int as true.
        parcel.writeInt(if (quality) 1 else 0)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoLocation> {
        override fun createFromParcel(parcel: Parcel): InfoLocation {
            return InfoLocation(parcel.readInt() != 0, parcel.readString())
        }

        override fun newArray(size: Int): Array<InfoLocation?> {
            return arrayOfNulls(size)
        }
    }
}
