/*
 * Shows a dialog that plays one media item through the view model's music service connection and
 * displays its title, length and playback position. Construction registers a playback-state
 * observer with no lifecycle owner and wires the click actions. onCreate sets the content and
 * starts playback. onStop detaches the observers and cancels the timer. startTimerJob runs one
 * coroutine in the view model's scope that extrapolates the position and moves the seek bar every
 * half second until the position reaches the cached duration.
 */
package app.music.dialog

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.base.BaseMediaViewModel
import app.ui.binding.PlayerControlsBinding
import app.util.CoroutineUtils
import app.util.DebugLog
import app.util.tryCatch as runSafely
import androidx.core.net.toUri
import com.lanrilor.data.model.MediaInfo
import com.lanrilor.global.helper.BackgroundManager
import com.vinci.radio.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlayerDialog(
    myContext: Context,
    @JvmField val viewModel: BaseMediaViewModel,
    @JvmField val mediaInfo: MediaInfo,
    onDismiss: () -> Unit,
    val autoPlay: Boolean
) : AppCompatDialog(myContext) {
    @JvmField val binding: PlayerControlsBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_custom_player, null, false)
    /**
     * Duration in milliseconds; it stays 0 until refreshDuration reads a positive value from the
     * metadata, and after that it is never re-read.
     */
    private var duration = 0L
    /**
     * Null means no progress loop is running; startTimerJob checks this so it never launches a
     * second loop.
     */
    private var timerJob: Job? = null

    private val playbackStateObserver = PlaybackStateObserver(this)
    @JvmField val metadataObserver = MediaMetadataObserver(this)

    init {
        setCancelable(false)
        // observeForever has no lifecycle owner, so the observer stays attached until onStop
        // removes it.
        viewModel.musicServiceConnection.playbackState.observeForever(playbackStateObserver)
        binding.setFrequencyText(mediaInfo.duration)
        binding.setTitleText(mediaInfo.title)

        // The play button stops the transport and closes the dialog rather than toggling pause.
        CoroutineUtils.setClickAction(binding.playButton) {
            viewModel.musicServiceConnection.transportControls.stop()
            dismiss()
        }
        CoroutineUtils.setClickAction(binding.artImage) {
            // This uses the last metadata's media URI, or this dialog's media when that is missing.
            val uri = (viewModel.musicServiceConnection.lastMetadata.value
                ?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
                ?: mediaInfo.mediaUri)
                ?.toUri()
            if (uri != null) {
                viewModel.musicServiceConnection.playMediaUri(uri, null, true)
            }
        }
        setOnDismissListener(DismissCallbackListener(onDismiss))
        // Pushes the frequency and title bindings to the views now instead of on the next frame.
        binding.executePendingBindings()
    }

    companion object {
        const val INITIAL_OFFSET: Int = 0
    }

    /**
     * Reads METADATA_KEY_DURATION from the latest metadata bundle. It falls back to 0 when the
     * metadata or the key is missing, and the subtitle is written only once the duration is
     * positive.
     */
    fun refreshDuration() {
        if (duration <= 0L) {
            duration = (viewModel.musicServiceConnection
                .lastMetadata.value?.bundle?.getLong(
                    MediaMetadataCompat.METADATA_KEY_DURATION,
                    0L
                ) ?: 0L)
            binding.setProgress(duration.toInt())
        }

        if (duration > 0) {
            binding.setSubtitleText(formatTime(duration))
        }
    }

    fun moveProgress(playbackState: PlaybackStateCompat) {
        val metadata = viewModel.musicServiceConnection.lastMetadata.value
        val mediaUri = metadata
            ?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
            ?.toUri()
        // The seek bar moves only while the service's current URI equals this dialog's media URI;
        // if both are null they also compare equal. For example, with position 10000 ms, the last
        // update 2000 ms ago and speed 1.0, a playing state gives 12000.
        if (mediaUri == mediaInfo.mediaUri?.toUri()) {
            // While playing, extrapolate the position from the last update time
            binding.seekBar.progress = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING)
                (
                    (
                        (SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime) *
                            playbackState.playbackSpeed + playbackState.position
                        ).toLong()
                    ).toInt()
            else
                playbackState.position.toInt()
        }
    }

    /**
     * Playback starts here rather than in init, and the play/pause coroutine runs in the view
     * model's scope rather than in the dialog's own.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel.playMedia(mediaInfo, autoPlay = autoPlay)
        viewModel.viewModelScope.launch {
            playPauseMediaCoroutine()
        }
        binding.seekBar.setOnTouchListener(TouchConsumer.instance)
    }

    /**
     * Cancelling the timer here stops the loop from moving the seek bar after the dialog is
     * stopped.
     */
    override fun onStop() {
        viewModel.musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        viewModel.musicServiceConnection.lastMetadata.removeObserver(metadataObserver)
        cancelTimerJob()
        super.onStop()
    }

    /**
     * 125000 ms gives 125 s, which is 2 min 5 s, so "02m 05s"; 120000 gives "02m"; 45000 gives
     * "45s"; anything under 1000 gives "00s".
     */
    private fun formatTime(milisecond: Long): String {
        val allSeconds = (milisecond / 1000)
        val minutes = allSeconds / 60
        val seconds = allSeconds % 60
        return if (minutes > 0L) {
            if (seconds > 0L)
                "%02d%s %02d%s".format(
                    minutes,
                    "m",
                    seconds,
                    "s"
                )
            else
                "%02d%s".format(minutes, "m")
        } else {
            "%02d%s".format(seconds, "s")
        }
    }

    /**
     * Uses the cached duration without reloading it, so it writes nothing until refreshDuration
     * has stored a value.
     */
    fun refreshTimeLabel() {
        // Only for durations shorter than one hour
        if (duration in 1L until 3600000L) {
            binding.setSubtitleText(formatTime(duration))
        }
    }

    /**
     * Only the first call launches a loop, and the playbackState passed to it is captured. Later
     * calls with newer states are ignored until cancelTimerJob clears the job, and the loop keeps
     * extrapolating from that first snapshot.
     */
    fun startTimerJob(playbackState: PlaybackStateCompat) {
        if (timerJob == null) {
            timerJob = viewModel.viewModelScope.launch {
                refreshDuration()
                runSafely({
                    while (isActive) {
                        val now = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING)
                            ((
                                (SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime) *
                                    playbackState.playbackSpeed + playbackState.position
                                ).toLong())
                        else
                            playbackState.position
                        // The loop ends when the extrapolated position reaches the duration; with
                        // a duration of 0 it exits on the first pass.
                        if (now < duration) {
                            delay(500L)
                            // Creates the shared BackgroundManager and stores it as the instance
                            // when none exists yet.
                            val background: BackgroundManager =
                                (BackgroundManager.instance ?: BackgroundManager().also {
                                    BackgroundManager.instance = it
                                }) as BackgroundManager
                            if (!background.isIdle()) {
                                moveProgress(playbackState)
                            }
                        } else {
                            break
                        }
                    }
                }, { error ->
                    DebugLog.d(CoroutineUtils.getTag(this@launch), error.message.toString())
                })
            }
        }
    }

    /**
     * Clearing the field lets a later startTimerJob launch a fresh loop.
     */
    fun cancelTimerJob() {
        timerJob?.cancel()
        timerJob = null
    }
}
