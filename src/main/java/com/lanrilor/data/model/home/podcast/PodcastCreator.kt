/*
 * Rebuilds a Podcast from a parcel in the order Podcast.writeToParcel used: a count, that many
 * PodcastContent entries, then Paths, then the refresh int.
 */
package com.lanrilor.data.model.home.podcast

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class PodcastCreator : Parcelable.Creator<Podcast> {
    override fun createFromParcel(parcel: Parcel): Podcast {
        val size = parcel.readInt()
        // The count sets the initial capacity. A count of 0 gives an empty list and skips the
        // loop.
        val podcastContent = ArrayList<PodcastContent>(size)
        for (index in 0 until size) {
            podcastContent.add(PodcastContent.CREATOR.createFromParcel(parcel))
        }
        return Podcast(
            podcastContent,
            Paths.CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<Podcast?> {
        return arrayOfNulls(size)
    }
}
