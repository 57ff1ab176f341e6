package com.lanrilor.data.model.music

import android.graphics.Bitmap

/**
 * A playlist of the linked music app. imageBitmap is the URL of the artwork to show; coverBitmap
 * is that artwork once loaded.
 */
data class MusicPlaylist(
    @JvmField val id: String? = null,
    @JvmField val title: String,
    @JvmField val uri: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val imageBitmap: String? = null,
    @JvmField val tracksIds: List<String>? = null
) {
    @JvmField var coverBitmap: Bitmap? = null
}
