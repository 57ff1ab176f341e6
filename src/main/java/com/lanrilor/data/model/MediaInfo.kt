package com.lanrilor.data.model

import app.media.MediaType
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.home.podcast.PodcastHistory

/**
 * What the player needs of a live stream, replay, podcast, traffic flash or web radio: the models build
 * it with toMediaInfo(), and the player turns it into MediaMetadataCompat.
 */
data class MediaInfo(
    @JvmField val mediaType: MediaType,
    @JvmField val id: String? = null,
    @JvmField val mediaUri: String?,
    @JvmField val title: String,
    @JvmField val subtitle: String? = null,
    @JvmField val description: String? = null,
    @JvmField val artist: String? = null,
    @JvmField val imageUrl: String = "",
    @JvmField val duration: String? = null,
    @JvmField val publishedAt: String = ""
) {
    /**
     * The podcast this media stands for, as a history entry. PodcastContent.toMediaInfo puts the
     * full sound and image URLs in mediaUri and imageUrl, so they fill both the relative and the
     * full fields.
     */
    fun toPodcastHistory() = PodcastHistory(
        id = id.orEmpty().toInt(),
        title = title,
        description = description.orEmpty(),
        duration = duration.orEmpty(),
        image = imageUrl,
        sound = mediaUri.orEmpty(),
        author = artist.orEmpty(),
        fullSoundUrl = mediaUri.orEmpty(),
        fullImageUrl = imageUrl
    )

    /** The podcast this media stands for, mapped as in [toPodcastHistory]. */
    fun toPodcastContent() = PodcastContent(
        id = id.orEmpty().toInt(),
        title = title,
        description = description.orEmpty(),
        duration = duration.orEmpty(),
        image = imageUrl,
        sound = mediaUri.orEmpty(),
        author = artist.orEmpty(),
        fullSoundUrl = mediaUri.orEmpty(),
        fullImageUrl = imageUrl
    )
}
