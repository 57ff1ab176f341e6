/*
 * Carries an incident's id and integer type, taken from the JSON keys id and type, and writes them
 * into an Android Parcel as a string followed by an int.
 */
package com.lanrilor.data.model.location

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IncidentLocation(@Json(name = "id") val id: String, @Json(name = "type") val type: Int) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IncidentLocation> {
        override fun createFromParcel(parcel: Parcel): IncidentLocation {
            // Reads the values back in the order writeToParcel wrote them; id was written from a
            // non-null String, so the !! holds.
            return IncidentLocation(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<IncidentLocation?> {
            return arrayOfNulls(size)
        }
    }
}
