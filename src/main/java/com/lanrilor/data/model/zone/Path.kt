/*
 * Holds one non-null image string, read from and written to JSON by PathJsonAdapter and flattened
 * to a Parcel as that single string.
 */
package com.lanrilor.data.model.zone

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Path constructor(
        @JvmField
        @param:Json(name = "image") val image: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Path> = object : Parcelable.Creator<Path> {

            // Reads back the one string writeToParcel wrote; a null there makes the !! throw.
            override fun createFromParcel(source: Parcel): Path = Path(source.readString()!!)

            override fun newArray(size: Int): Array<Path?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.image)
    }
}
