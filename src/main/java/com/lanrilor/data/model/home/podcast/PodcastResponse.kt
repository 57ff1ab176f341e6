/*
 * Wraps one Podcast as the JSON response body and passes it through a Parcel by delegation, so its
 * parcelled bytes are exactly those of the Podcast.
 */
package com.lanrilor.data.model.home.podcast

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastResponse(
    @Json(name = "podcast")
    val podcast: Podcast
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header or marker is written, so createFromParcel below must read the Podcast starting
        // at the current position.
        podcast.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PodcastResponse> {
            override fun createFromParcel(parcel: Parcel): PodcastResponse {
                return PodcastResponse(Podcast.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PodcastResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
