/*
 * Wraps the traffic object under the JSON key "info_trafic" and parcels it by delegating entirely
 * to InfoTrafic, writing no data of its own.
 */
package com.lanrilor.data.model.info

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Information object
 * @property infoTraffic traffic object
 */
@JsonClass(generateAdapter = true)
data class InfoTrafficResponse(
    @Json(name = "info_trafic")
    val infoTraffic: InfoTrafic
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = infoTraffic.writeToParcel(dest, flags)

    companion object CREATOR : Parcelable.Creator<InfoTrafficResponse> {
        // Because writeToParcel adds nothing of its own, the parcel layout is exactly
        // InfoTrafic's, so its CREATOR can read the parcel directly.
        override fun createFromParcel(parcel: Parcel) = InfoTrafficResponse(InfoTrafic.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<InfoTrafficResponse?> = arrayOfNulls(size)
    }
}
