/*
 * Holds lists of Data and AppleError from the "data" and "errors" keys, both nullable and
 * defaulting to empty, and carries them through Android Parcels.
 */
package com.lanrilor.data.model.music.apple

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppleMusicResponse(
    @Json(name = "data") val data: List<Data>? = emptyList(),
    @Json(name = "errors") val errors: List<AppleError>? = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeTypedList records a null list so that createTypedArrayList returns null for it,
        // which keeps null distinct from empty; the read order must match this write order.
        dest.writeTypedList(data)
        dest.writeTypedList(errors)
    }

    companion object CREATOR : Parcelable.Creator<AppleMusicResponse> {
        override fun createFromParcel(parcel: Parcel) = AppleMusicResponse(
            parcel.createTypedArrayList(Data.CREATOR), parcel.createTypedArrayList(AppleError.CREATOR))

        override fun newArray(size: Int): Array<AppleMusicResponse?> = arrayOfNulls(size)
    }
}
