/*
 * Top-level podcast payload: a list of episodes, the shared base paths and a refresh integer,
 * parsed by Moshi and parcelled. Writing happens here and reading happens in PodcastCreator, which
 * must read the values in the same order: count, each content, paths, refresh.
 */
package com.lanrilor.data.model.home.podcast

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Podcast(
    @Json(name = "content")
    val podcastContent: List<PodcastContent>,

    @Json(name = "paths")
    val podcastPaths: Paths,

    @Json(name = "refresh")
    val refresh: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size-prefixed list, read back by PodcastCreator
        parcel.writeInt(podcastContent.size)
        for (content in podcastContent) {
            content.writeToParcel(parcel, flags)
        }
        // Paths is written inline with its own writeToParcel, with no class name in front of it,
        // so the reader calls Paths.CREATOR directly.
        podcastPaths.writeToParcel(parcel, flags)
        parcel.writeInt(refresh)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Podcast> = PodcastCreator()
    }
}
