package com.lanrilor.data.model.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body carrying a GPS value.
 *
 * @property identifiant Client identifier (defaults to "001").
 * @property key Access key sent with the request.
 * @property ask Requested action.
 * @property gps GPS value as text.
 */
@JsonClass(generateAdapter = true)
data class BodyGps(
    @Json(name = "identifiant") val identifiant: String = "001",
    @Json(name = "key") val key: String = "YOUR_API_KEY",
    @Json(name = "ask") var ask: String,
    @Json(name = "gps") var gps: String
) : Parcelable {

    /** Always returns 0 as no file descriptors are included. */
    override fun describeContents(): Int = 0

    /** Writes each field as a string into the parcel. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order identifiant, key, ask, gps must match the reads in createFromParcel.
        parcel.writeString(identifiant)
        parcel.writeString(key)
        parcel.writeString(ask)
        parcel.writeString(gps)
    }

    /**
     * Creator used by Android to instantiate [BodyGps] instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BodyGps> {

        /**
         * Reads the fields in the order they were written.
         * @param parcel The parcel to read from.
         * @return A fully populated [BodyGps] object.
         */
        override fun createFromParcel(parcel: Parcel): BodyGps {
            // Values are passed positionally, so all four, including the defaulted identifiant and
            // key, come from the parcel. The !! throws if a slot holds null, which writeToParcel
            // never writes.
            return BodyGps(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Creates an array holding [BodyGps] elements.
         * @param size Size of the array.
         */
        override fun newArray(size: Int): Array<BodyGps?> {
            // Entries start as null.
            return arrayOfNulls(size)
        }
    }
}
