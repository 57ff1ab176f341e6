/*
 * Plays a short sound chosen by an integer type through one shared ExoPlayer, but only once the
 * system grants transient, duckable audio focus. requestFocusAndPlay builds and stores the focus
 * request. On a grant it starts the player and prepares a one-item source from a file URI for the
 * type, falling back to a bundled raw resource when opening that file fails. abandonFocus releases
 * focus with the same stored request on API 26 and up, or with the shared listener below that, so
 * it is meant to follow a requestFocusAndPlay call.
 */
package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util

import app.util.notificationSoundUri
import com.lanrilor.RVAApplication
import com.vinci.radio.R

object AudioFocusPlayer {
    private val app = RVAApplication.getInstance()
    private val audioManager: AudioManager =
        app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * first touches this object. On API 26 and up, focus-change callbacks are delivered through
     * it.
     */
    private val handler = Handler()

    private var focusRequest: AudioFocusRequest? = null

    @JvmField var hasFocus = true

    private val focusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioFocusLogger.INSTANCE

    /**
     * Serves both the file path and the raw-resource path, since DefaultDataSourceFactory picks
     * the underlying source by URI scheme. The null argument means no transfer listener is
     * attached.
     */
    private val dataSourceFactory = DefaultDataSourceFactory(
        app,
        Util.getUserAgent(app, app.getString(R.string.app_name)),
        null
    )

    /**
     * Built on first access and reused for every request, so the PlayerEventListener is added only
     * once.
     */
    val exoPlayer: ExoPlayer by lazy {
        SimpleExoPlayer.Builder(app)
            .build()
            .apply { addListener(PlayerEventListener()) }
    }

    fun requestFocusAndPlay(type: Int) {
        val gainFocus: Boolean

        // Request audio focus for playback, this registers the afChangeListener, and returns int

        gainFocus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes: AudioAttributes =
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()

            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK).run {
                setAudioAttributes(audioAttributes)
                setAcceptsDelayedFocusGain(true)
                setWillPauseWhenDucked(true)
                setOnAudioFocusChangeListener(focusChangeListener, handler)
                build()
            }

            val gainFocusValue = audioManager.requestAudioFocus(focusRequest!!)
            // Only AUDIOFOCUS_REQUEST_GRANTED counts. A delayed grant, possible because delayed
            // gain is accepted above, yields false here, so this call then plays nothing.
            gainFocusValue != AudioManager.AUDIOFOCUS_REQUEST_FAILED &&
                    gainFocusValue == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            val gainFocusValue = audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            )
            gainFocusValue != AudioManager.AUDIOFOCUS_REQUEST_FAILED &&
                    gainFocusValue == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }

        if (gainFocus) {
            // AUDIOFOCUS_REQUEST_GRANTED
            hasFocus = false

            exoPlayer.playWhenReady = true

            // createMediaSource throws when the file for the type cannot be opened, and that sends
            // control to the raw-resource fallback.
            val mediaSource = try {
                createMediaSource(type)
            } catch (e: Exception) {
                // Fall back to the bundled raw resource for this type
                val rawTape = RawResourceDataSource(app)

                // Types 1 to 4 map to bundled raw resources; any other type gets -1, and then no
                // resource is opened.
                val resId = when (type) {
                    1 -> R.raw.entrer_zone_couverte
                    2 -> R.raw.entrer_zone_pas_couverte
                    3 -> R.raw.ecouter_1077_cette_region
                    4 -> R.raw.changer_zone_geographique
                    else -> -1
                }

                if (resId > 0) {
                    val rawUri = RawResourceDataSource.buildRawResourceUri(resId)

                    rawTape.open(DataSpec(rawUri))
                }

                // The opened data source only resolves the URI. It is closed right away, and the
                // player opens its own source from that URI.
                val rawTapeUri = rawTape.uri
                rawTape.close()

                ConcatenatingMediaSource().apply {
                    addMediaSource(
                        ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(rawTapeUri!!))
                    )
                }
            }

            // Prepare the player with the source.
            exoPlayer.prepare(mediaSource)
        }
    }

    fun abandonFocus() {
        // Abandon audio focus
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
            // Passing null removes every pending callback and message on the shared handler,
            // including queued focus changes.
            handler.removeCallbacksAndMessages(null)
        } else {
            audioManager.abandonAudioFocus(focusChangeListener)
        }
    }

    private fun createMediaSource(type: Int): MediaSource {
        // Opening the FileDataSource fails if the file is absent or unreadable, so this acts as an
        // existence check before the player gets the URI.
        val mediaItem = FileDataSource()
        mediaItem.open(
            DataSpec(notificationSoundUri(type)!!))
        val fileUri = mediaItem.uri
        mediaItem.close()

        val mediaSource = ConcatenatingMediaSource()
        mediaSource.addMediaSource(
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(fileUri!!))
        )
        return mediaSource
    }
}
