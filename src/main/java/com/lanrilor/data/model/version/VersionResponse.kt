/*
 * Root of the version JSON response. It parcels by delegating entirely to Version, so the parcel
 * holds refresh, build and version in that order.
 */
package com.lanrilor.data.model.version

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionResponse(
    @Json(name = "version") val version: Version
): Parcelable {
    companion object CREATOR: Parcelable.Creator<VersionResponse> {
        override fun createFromParcel(parcel: Parcel): VersionResponse = parcel.run {
            // Writes no bytes of its own, so reading starts directly at Version's refresh integer.
            VersionResponse(Version.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<VersionResponse?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        version.writeToParcel(parcel, flags)
    }
}
