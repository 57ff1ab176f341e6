/*
 * Keeps a MediaBrowserCompat connection to a media service and mirrors the session's connection,
 * network error, playback state and metadata into LiveData for callers. connect starts the bind,
 * and ConnectionCallback.onConnected then creates the MediaControllerCompat and registers
 * ControllerCallback, which feeds the LiveData from session events. play and playMediaUri act
 * through that controller, so the lateinit mediaController must be set by a successful connection
 * before transportControls or stop is used. When the session stops while lastPlaybackState and
 * currentMetadata hold something, ControllerCallback replays the current item from lastPosition.
 * One instance is shared through getInstance.
 */
package app.media.session

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.MutableLiveData
import app.media.session.MediaSessionDefaults.EMPTY_METADATA
import app.media.session.MediaSessionDefaults.EMPTY_PLAYBACK_STATE

/** A client for interacting with the media service. */
class MediaServiceClient {
    @JvmField val connected = MutableLiveData<Boolean>().apply {
        value = false
    }

    @JvmField val networkError = MutableLiveData<Boolean>().apply {
        value = false
    }

    @JvmField val playbackState = MutableLiveData<PlaybackStateCompat>().apply {
        value = EMPTY_PLAYBACK_STATE
    }

    /**
     * Holds the last metadata the session reported, wherever it was routed. play and playMediaUri
     * compare against its URI to tell a new item from the loaded one.
     */
    @JvmField val lastMetadata = MutableLiveData<MediaMetadataCompat>().apply {
        value = EMPTY_METADATA
    }

    @JvmField val currentMetadata = MutableLiveData<MediaMetadataCompat>().apply {
        value = EMPTY_METADATA
    }

    /**
     * Receives the metadata that onMetadataChanged does not route to currentMetadata.
     */
    @JvmField val defaultMetadata = MutableLiveData<MediaMetadataCompat>().apply {
        value = EMPTY_METADATA
    }

    /** The media the session plays (radio, podcast, web radio), read by its callers as metadata. */
    @JvmField val metadata: MutableLiveData<MediaMetadataCompat> = currentMetadata

    /**
     * This class only resets it and never assigns it otherwise. Any value other than
     * EMPTY_PLAYBACK_STATE arms the one-time replay in onPlaybackStateChanged.
     */
    var lastPlaybackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE

    /**
     * Sent as media_play_position when the current item is replayed; this class only reads it.
     */
    var lastPosition: Long = 0

    private val connectionCallback: MediaBrowserCompat.ConnectionCallback
    private var mediaBrowser: MediaBrowserCompat
    /**
     * Set only in ConnectionCallback.onConnected, so reading transportControls before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaController: MediaControllerCompat

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    constructor(context: Context, serviceComponent: ComponentName) {
        connectionCallback = ConnectionCallback(context)
        mediaBrowser = MediaBrowserCompat(context, serviceComponent, connectionCallback, null)
    }

    /**
     * Does nothing when already connected. A failing connect call is swallowed, and the outcome
     * arrives later through ConnectionCallback and the connected LiveData.
     */
    fun connect() {
        if (!mediaBrowser.isConnected) {
            try {
                mediaBrowser.connect()
            } catch (e: Exception) {
                // The error is not reported to the caller
            }
        }
    }

    /**
     * Null, empty or whitespace-only queries are dropped without contacting the session.
     */
    fun playFromSearch(query: String?, extras: Bundle?) {
        if (query != null && !query.isBlank()) {
            transportControls.playFromSearch(query, extras)
        }
    }

    /**
     * Play the requested [MediaMetadataCompat] item via the media controller.
     */
    fun play(mediaMetadataToPlay: MediaMetadataCompat, extras: Bundle? = null, pauseAllowed: Boolean = true) {
        if (mediaMetadataToPlay != EMPTY_METADATA) {
            // 1st step: hand the new metadata to the service when its URI differs from the last one
            val metadataUri = lastMetadata.value?.let {
                it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.let(Uri::parse)
            }
            // Example: lastMetadata has URI a and the new item has b, so play_media is sent with
            // the item under new_media and then playMediaUri(b) runs. With equal URIs the command
            // is skipped. While disconnected it is also skipped, not queued.
            if (metadataUri != Uri.parse(
                    mediaMetadataToPlay.getString(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_URI
                    )
                )
            ) {
                val args = Bundle().apply {
                    putParcelable("new_media", mediaMetadataToPlay)
                }
                // play the media metadata
                if (mediaBrowser.isConnected) {
                    mediaController.sendCommand("play_media", args, object : ResultReceiver(Handler()) {
                        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        }
                    })
                }
            }

            // 2nd step
            playMediaUri(
                Uri.parse(mediaMetadataToPlay.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)),
                extras,
                pauseAllowed
            )
        }
    }

    fun playMediaUri(
        mediaUri: Uri, extras: Bundle? = null, pauseAllowed: Boolean = true
    ) {
        // While disconnected, the request is dropped and only a connection is started. The caller
        // must call again once connected becomes true.
        if (mediaBrowser.isConnected) {
            // True when the session is connecting, buffering, playing or paused, meaning an item
            // is active.
            val stateName = playbackState.value?.let { state ->
                when (state.state) {
                    PlaybackStateCompat.STATE_CONNECTING,
                    PlaybackStateCompat.STATE_BUFFERING,
                    PlaybackStateCompat.STATE_PLAYING,
                    PlaybackStateCompat.STATE_PAUSED -> true
                    else -> false
                }
            } ?: false

            val comparingUri = lastMetadata.value?.let {
                it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.let(Uri::parse)
            }

            // Play the media link :)
            when {
                // A URI matching the active item toggles playback instead of restarting it.
                // Example: state PLAYING with pauseAllowed false matches the first inner branch
                // and does nothing; it does not fall through to play.
                stateName && comparingUri == mediaUri -> {
                    playbackState.value?.let {
                        when {
                            it.state == PlaybackStateCompat.STATE_BUFFERING
                                    || it.state == PlaybackStateCompat.STATE_PLAYING ->
                                if (pauseAllowed)
                                    transportControls.pause()
                            it.actions and PlaybackStateCompat.ACTION_PLAY != 0L
                                    || (it.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && it.state == PlaybackStateCompat.STATE_PAUSED) -> transportControls.play()
                            else -> {
                                // Neither play nor pause is enabled
                            }
                        }
                    }
                }
                else -> try {
                    // Any other case, such as a new URI or an idle session, asks the session to
                    // load and play the URI with the given extras.
                    transportControls.playFromUri(mediaUri, extras)
                } catch (e: IllegalArgumentException) {
                    // The error is not reported to the caller
                }
            }
        } else {
            connect()
        }
    }

    /**
     * Needs a prior connection. postValue lets the metadata reset be called from any thread;
     * LiveData applies it later on the main thread.
     */
    fun stop() {
        transportControls.stop()
        currentMetadata.postValue(EMPTY_METADATA)
    }

    /** Callback for the media browser connection. */
    inner class ConnectionCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {
        /**
         * Each connection gets a fresh controller with ControllerCallback registered, and only
         * then is connected published as true.
         */
        override fun onConnected() {
            val mediaController =
                MediaControllerCompat(context, mediaBrowser.sessionToken).also {
                    it.registerCallback(ControllerCallback())
                }
            this@MediaServiceClient.mediaController = mediaController
            connected.value = true
        }

        override fun onConnectionSuspended() {
            connected.value = false
        }

        override fun onConnectionFailed() {
            connected.value = false
        }
    }

    /** Internal callback used by the MediaController.  */
    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(newMetadata: MediaMetadataCompat?) {
            // Null or URI-less metadata, a repeat of the current URI, a missing type flag or an
            // info_traffic item all go to defaultMetadata. Only other typed items replace
            // currentMetadata.
            val newUri = newMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
            val newMetadataToUse = if (newUri == null) {
                defaultMetadata
            } else {
                val currentMetadataUri =
                    currentMetadata.value?.let {
                        it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.let(Uri::parse)
                    }

                when {
                    currentMetadataUri == Uri.parse(
                        newUri
                    ) -> defaultMetadata
                    newMetadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == null -> defaultMetadata
                    newMetadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "info_traffic" -> defaultMetadata
                    else -> currentMetadata
                }
            }

            // Nothing loaded is EMPTY_METADATA, the instance that observers compare with.
            newMetadataToUse.value = if (newUri == null) EMPTY_METADATA else newMetadata
            // lastMetadata is updated on every call, including calls routed to defaultMetadata, so
            // play always compares against the session's latest item.
            lastMetadata.value = newMetadata ?: EMPTY_METADATA
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            if (state != null
                && (state.state == PlaybackStateCompat.STATE_STOPPED || state.state == PlaybackStateCompat.STATE_NONE)
                && lastPlaybackState != EMPTY_PLAYBACK_STATE
                && currentMetadata.value != EMPTY_METADATA
            ) {
                // replay the current media from the last position
                val args = Bundle().apply {
                    putLong("media_play_position", lastPosition)
                    // Example: lastPlaybackState is PLAYING, lastPosition is 30000,
                    // currentMetadata is non-empty and the session reports STOPPED. play then gets
                    // media_play_position 30000 and media_play_when_ready true; from PAUSED the
                    // flag would be false.
                    putBoolean("media_play_when_ready", lastPlaybackState.state in arrayOf(
                        PlaybackStateCompat.STATE_BUFFERING,
                        PlaybackStateCompat.STATE_PLAYING))
                }

                // play runs before playbackState is updated, so playMediaUri still sees the
                // previous state. Resetting lastPlaybackState afterwards keeps a second stop from
                // replaying again.
                play(currentMetadata.value!!, args)
                lastPlaybackState = EMPTY_PLAYBACK_STATE

                playbackState.value = state ?: EMPTY_PLAYBACK_STATE
            } else {
                // A stop with no current item clears leftover defaultMetadata, so observers no
                // longer see it.
                if (state != null &&
                    (state.state == PlaybackStateCompat.STATE_STOPPED ||
                            state.state == PlaybackStateCompat.STATE_NONE) &&
                    currentMetadata.value == EMPTY_METADATA &&
                    defaultMetadata.value != EMPTY_METADATA) {
                    // clear the default metadata
                    defaultMetadata.value = EMPTY_METADATA
                }
                playbackState.value = state ?: EMPTY_PLAYBACK_STATE
            }
        }

        override fun onSessionDestroyed() {
            // A destroyed session is treated like a failed connection, setting connected to false.
            connectionCallback.onConnectionFailed()
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            // Only the network-failure event is handled. networkError is set to true here, and
            // nothing in this class resets it.
            when (event) {
                "com.lanrilor.music.android.media.session.NETWORK_FAILURE" -> networkError.value = true
            }
        }
    }

    companion object {

        /**
         * The first call's context and component are kept; later calls return that instance and
         * ignore their arguments.
         */
        @Volatile
        private var INSTANCE: MediaServiceClient? = null

        /** Returns the instance shared across the application. */
        @Synchronized
        fun getInstance(context: Context, serviceComponent: ComponentName): MediaServiceClient =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: MediaServiceClient(context, serviceComponent).also {
                    INSTANCE = it
                }
            }
    }
}
