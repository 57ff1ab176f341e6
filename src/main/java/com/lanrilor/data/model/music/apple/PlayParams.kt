/*
 * Holds the kind and optional catalog id for playing an item, decoded from JSON and passed as a
 * Parcelable. Both strings are written in the order kind, then catalogId, and CREATOR reads them
 * the same way. writeString accepts a null catalogId, so no presence flag is needed.
 */
package com.lanrilor.data.model.music.apple

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayParams(
    @Json(name = "kind") val kind: String,
    @Json(name = "catalogId") val catalogId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(kind)
        parcel.writeString(catalogId)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PlayParams> {
                override fun createFromParcel(parcel: Parcel): PlayParams {
                    // kind is never null when written, so the !! holds for parcels made by
                    // writeToParcel.
                    return PlayParams(kind = parcel.readString()!!, catalogId = parcel.readString())
                }

                override fun newArray(size: Int): Array<PlayParams?> {
                    return arrayOfNulls(
                        size = size
                    )
                }
            }
    }
}
