/*
 * Holds the Android build and version strings from the version JSON. A Moshi-generated adapter
 * decodes it, and it is parcelled by hand with matching write and read order.
 */
package com.lanrilor.data.model.version

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidVersion(
    @Json(name = "build") val build: String,
    @Json(name = "version") val version: String
): Parcelable {
    companion object CREATOR: Parcelable.Creator<AndroidVersion> {
        override fun createFromParcel(parcel: Parcel): AndroidVersion =
            parcel.run {
                // Reads build then version, mirroring writeToParcel; a null string throws
                // NullPointerException.
                AndroidVersion(readString()!!, readString()!!)
            }

        override fun newArray(size: Int): Array<AndroidVersion?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(build)
            writeString(version)
        }
    }
}
