/*
 * Wraps one HomeContent, which is read from the JSON key "init". Parcelling is handed straight to
 * HomeContent: writeToParcel writes only what HomeContent writes, and createFromParcel reads it
 * back through HomeContent.CREATOR.
 */
package com.lanrilor.data.model.home

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeResponse(
    @Json(name = "init") val homeContent: HomeContent
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        homeContent.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion object is named CREATOR, Android finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<HomeResponse> {
        override fun createFromParcel(parcel: Parcel): HomeResponse {
            return HomeResponse(HomeContent.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<HomeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
