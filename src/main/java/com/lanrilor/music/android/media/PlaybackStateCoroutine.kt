package com.lanrilor.music.android.media

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.media.library.MusicSource
import app.media.metadata.TrafficMediaKt
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.upstream.DataSource

/**
 * The session's playback preparer: turns play requests (by media id, search or uri) into a queue of
 * media sources for the player.
 *
 * The client first sends the metadata of what it is about to play with the "play_media" command
 * ("new_media"), then asks for its uri; that metadata (type flag, object id, titles) is what the
 * session then publishes. The extras of a request may carry "media_play_position" (resume point in
 * ms) and "media_play_when_ready" (whether to start playing once ready).
 */
class PlaybackStateCoroutine(
    private val musicSource: MusicSource,
    private val exoPlayer: ExoPlayer,
    private val dataSourceFactory: DataSource.Factory
) : MediaSessionConnector.PlaybackPreparer {

    /** The metadata announced by the last "play_media" command. */
    private var announcedMedia: MediaMetadataCompat? = null

    override fun getSupportedPrepareActions(): Long =
        PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                PlaybackStateCompat.ACTION_PREPARE_FROM_URI or
                PlaybackStateCompat.ACTION_PLAY_FROM_URI

    /** Prepares the queue already set on the player again, e.g. after a stop. */
    override fun onPrepare(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.prepare()
    }

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        // The source may still be loading: the request runs once it is ready.
        musicSource.addReadyListener { ready ->
            val itemToPlay = if (ready) musicSource.find {
                it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId
            } else null
            if (itemToPlay != null) {
                preparePlaylist(listOf(itemToPlay), itemToPlay, playWhenReady, extras)
            }
        }
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
        musicSource.addReadyListener { ready ->
            val results = if (ready) musicSource.search(query, extras ?: Bundle.EMPTY) else emptyList()
            if (results.isNotEmpty()) {
                preparePlaylist(results, results[0], playWhenReady, extras)
            }
        }
    }

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        val uriString = uri.toString()
        // The announced metadata when it is for this uri, else a library item with this uri, else
        // a bare item that only knows its uri.
        val itemToPlay = announcedMedia?.takeIf { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) == uriString }
            ?: musicSource.find { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) == uriString }
            ?: MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, uriString)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uriString)
                .putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0L)
                .build()
        preparePlaylist(listOf(itemToPlay), itemToPlay, playWhenReady, extras)
    }

    override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean {
        if (command != "play_media") return false
        val metadata = extras?.getParcelable<MediaMetadataCompat>("new_media") ?: return false
        announcedMedia = metadata
        musicSource.addItem(metadata)
        cb?.send(0, null)
        return true
    }

    private fun preparePlaylist(
        metadataList: List<MediaMetadataCompat>,
        itemToPlay: MediaMetadataCompat,
        playWhenReady: Boolean,
        extras: Bundle?
    ) {
        // Without a resume point the player starts at the item's default position (the live
        // edge for a stream).
        val position = if (extras?.containsKey("media_play_position") == true)
            extras.getLong("media_play_position") else C.TIME_UNSET
        val whenReady = if (extras?.containsKey("media_play_when_ready") == true)
            extras.getBoolean("media_play_when_ready") else playWhenReady

        exoPlayer.playWhenReady = whenReady
        exoPlayer.stop()
        exoPlayer.setMediaSource(TrafficMediaKt.createMediaSources(metadataList, dataSourceFactory))
        exoPlayer.prepare()
        exoPlayer.seekTo(metadataList.indexOf(itemToPlay), position)
    }
}
