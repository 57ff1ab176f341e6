package com.lanrilor.data.model.music

import android.graphics.Bitmap

/**
 * A playlist of the linked music app. imageUrl is the URL of its artwork (Apple Music); coverBitmap
 * is an artwork already loaded as a bitmap (Spotify's images API). imageBitmap has no writer.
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
