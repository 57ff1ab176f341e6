/*
 * Wraps one LocationData read from the "localisation" JSON key and carries it through Android
 * Parcels, adding no fields of its own.
 */
package com.lanrilor.data.model.location

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationResponse(
    @Json(name = "localisation") val location: LocationData
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The parcel holds only LocationData's bytes, so createFromParcel must read them back through
     * LocationData.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = location.writeToParcel(dest, flags)

    companion object CREATOR : Parcelable.Creator<LocationResponse> {
        override fun createFromParcel(parcel: Parcel) = LocationResponse(LocationData.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<LocationResponse?> = arrayOfNulls(size)
    }
}
