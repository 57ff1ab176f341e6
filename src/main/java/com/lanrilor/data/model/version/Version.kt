/*
 * Top-level version payload: a refresh integer plus the Content tree. Moshi decodes it, and it is
 * parcelled as refresh followed by the nested fields.
 */
package com.lanrilor.data.model.version

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Version(
    @Json(name = "refresh") val refresh: Int,
    @Json(name = "content") val content: Content
): Parcelable {
    companion object CREATOR: Parcelable.Creator<Version> {
        override fun createFromParcel(parcel: Parcel): Version = parcel.run {
            // Arguments read refresh before the content, matching writeToParcel; reordering either
            // side shifts every later read.
            Version(readInt(), Content.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Version?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(refresh)
        content.writeToParcel(parcel, flags)
    }
}
