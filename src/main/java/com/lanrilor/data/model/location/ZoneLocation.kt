/*
 * Describes one zone by id, name and an integer read from "zone_blanche", and carries it through
 * Android Parcels as two strings followed by an int.
 */
package com.lanrilor.data.model.location

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneLocation(
    @Json(name = "id") val id: String,
    @Json(name = "nom_zone") val name: String,
    @Json(name = "zone_blanche") val whiteZone: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(whiteZone)
    }

    companion object CREATOR : Parcelable.Creator<ZoneLocation> {
        /**
         * Fields must be read in the order writeToParcel wrote them: id, then name, then
         * whiteZone; the !! throws if a null string comes back.
         */
        override fun createFromParcel(parcel: Parcel) = ZoneLocation(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<ZoneLocation?> = arrayOfNulls(size)
    }
}
