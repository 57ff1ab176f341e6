package com.lanrilor.data.model.music

import android.graphics.Bitmap

/** The track the linked music app is playing; length is in milliseconds. */
data class MusicTrack(
    @JvmField val id: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val name: String,
    @JvmField val length: Long,
    @JvmField val artworkUrl: String? = null,
    @JvmField val imageBitmap: Bitmap? = null,
    @JvmField val albumTitle: String? = null
)
