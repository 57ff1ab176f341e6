/*
 * Holds one error code string under the JSON key "code" and carries it through Android Parcels as
 * a single string.
 */
package com.lanrilor.data.model.music.apple

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppleError(
    @Json(name = "code") val code: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<AppleError> {
        /**
         * The !! throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel) = AppleError(parcel.readString()!!)

        override fun newArray(size: Int): Array<AppleError?> = arrayOfNulls(size)
    }
}
