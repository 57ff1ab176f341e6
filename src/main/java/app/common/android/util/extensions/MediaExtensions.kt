package app.common.android.util.extensions

import android.support.v4.media.MediaMetadataCompat
import app.media.MediaType
import com.lanrilor.data.model.MediaInfo

/** Key under which the metadata carries its [MediaType] label. */
private const val METADATA_MEDIA_TYPE_FLAG = "com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG"

/**
 * The [MediaInfo] that [metadata] describes; the reverse of MediaUtils.buildMetadata. Without
 * metadata, or with an unknown type label, the type is RADIO and the text fields are empty.
 */
fun toMediaInfo(metadata: MediaMetadataCompat?): MediaInfo = MediaInfo(
    mediaType = MediaType.byLabel[metadata?.getString(METADATA_MEDIA_TYPE_FLAG)] ?: MediaType.RADIO,
    id = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
    mediaUri = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI),
    title = metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE).orEmpty(),
    subtitle = metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE),
    description = metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION),
    artist = metadata?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST),
    imageUrl = metadata?.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).orEmpty()
)

/** 1 for true, 0 for false, as metadata flags are stored. */
fun Boolean.toLong(): Long = if (this) 1L else 0L
