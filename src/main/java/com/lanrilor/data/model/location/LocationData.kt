/*
 * Bundles a zone, an info, an optional incident and two ints, refresh and range, taken from JSON
 * keys of the same names; incident defaults to null when its key is absent. writeToParcel and
 * createFromParcel must handle the fields in the same order: zone, info, a presence int with the
 * incident, refresh, then range.
 */
package com.lanrilor.data.model.location

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationData(
    @Json(name = "zone") val zone: ZoneLocation,
    @Json(name = "info") val info: InfoLocation,
    @Json(name = "incident") val incident: IncidentLocation? = null,
    @Json(name = "refresh") val refresh: Int,
    @Json(name = "range") val range: Int,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written inline rather than as separate parcelables, so the reader
        // must call each CREATOR directly in the same sequence.
        zone.writeToParcel(parcel, flags)
        info.writeToParcel(parcel, flags)

        // Write the boolean for whether incident is non-null
        if (incident == null) {
            // The presence int lets createFromParcel decide whether any incident bytes follow.
            parcel.writeInt(0)  // false for null
        } else {
            parcel.writeInt(1)  // true for non-null
            incident.writeToParcel(parcel, flags)
        }

        parcel.writeInt(refresh)
        parcel.writeInt(range)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationData> {
        override fun createFromParcel(parcel: Parcel): LocationData {
            return LocationData(
                ZoneLocation.CREATOR.createFromParcel(parcel),
                InfoLocation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else IncidentLocation.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LocationData?> {
            return arrayOfNulls(size)
        }
    }
}
