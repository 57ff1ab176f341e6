/*
 * Holds a list of Content, a Paths and a refresh number, mapped from JSON by Moshi and flattened
 * into a Parcel.
 */
package com.lanrilor.data.model.info

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoTrafic(
    @Json(name = "content")
    val content: List<Content>,
    @Json(name = "paths")
    val paths: Paths,
    @Json(name = "refresh")
    val refresh: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so InfoTraficCreator knows how many Content items to read, and the
        // field order here must match its reads.
        parcel.writeInt(content.size)
        content.forEach {
            it.writeToParcel(parcel, flags)
        }
        paths.writeToParcel(parcel, flags)
        parcel.writeInt(refresh)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoTrafic> = InfoTraficCreator()
    }
}
