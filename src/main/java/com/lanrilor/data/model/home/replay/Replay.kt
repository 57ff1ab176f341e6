/*
 * Holds a replay listing of content items, their paths and a refresh value, read from JSON and
 * passed through Parcels, with unparcelling done by ReplayCreator.
 */
package com.lanrilor.data.model.home.replay

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Replay(
    @Json(name = "content")
    val replayContent: List<ReplayContent>,

    @Json(name = "paths")
    val replayPaths: ReplayPaths,

    @Json(name = "refresh")
    val refresh: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so ReplayCreator knows how many items to read; this write order
        // must match its read order.
        dest.writeInt(replayContent.size)
        replayContent.forEach { it.writeToParcel(dest, flags) }
        replayPaths.writeToParcel(dest, flags)
        dest.writeInt(refresh)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Replay> = ReplayCreator()
    }
}
