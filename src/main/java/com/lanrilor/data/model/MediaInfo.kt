package com.lanrilor.data.model

import app.media.MediaType

/**
 * What the player needs of a live stream, replay, podcast, traffic flash or web radio: the models build
 * it with toMediaInfo(), and the player turns it into MediaMetadataCompat.
 */
data class MediaInfo(
    val mediaType: MediaType,
    val mediaId: String? = null,
    val mediaUri: String?,
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    val artist: String? = null,
    val imageUrl: String = "",
    val duration: String? = null,
    val publishedAt: String = ""
)
