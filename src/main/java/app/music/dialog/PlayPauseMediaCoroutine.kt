/*
 * After a half-second pause, resumes the dialog's progress display when auto-play is off and the
 * service reports the dialog's own media as playing.
 */
package app.music.dialog

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.delay
import androidx.core.net.toUri as normalizeUri
import com.vinci.radio.R

suspend fun PlayerDialog.playPauseMediaCoroutine() {
    delay(500)
    if (!autoPlay) {
        val metadata = viewModel.musicServiceConnection.lastMetadata.value
        // Missing metadata, or the empty metadata that has no URI, yields a null URL to compare against.
        val mediaUrl = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.normalizeUri()
        val currentMediaUrl = mediaInfo.mediaUri?.normalizeUri()
        // Both URIs being null also counts as a match, so the playing check still runs.
        if (mediaUrl == currentMediaUrl) {
            if (viewModel.musicServiceConnection.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING) {
                startTimerJob(viewModel.musicServiceConnection.playbackState.value!!)
                binding.artImage.setImageResource(R.drawable.ic_pause_plain_blue)
            }
        }
    }
}
