/*
 * Polls every 50 ms, estimating the playback position from one fixed PlaybackStateCompat snapshot
 * and passing it to updatePlaybackProgress while the app is in the foreground; the loop ends when
 * the scope is cancelled or the position reaches lastPosition.
 */
package app.music.dialog

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import com.lanrilor.global.helper.BackgroundManager
import app.util.CoroutineUtils
import app.util.logTag
import app.util.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CustomBottomSheetPodcast.startTimerCoroutine(scope: CoroutineScope, playbackState: PlaybackStateCompat) {
    CoroutineUtils.runSafely({
        while (scope.isActive) {
            // While playing, advance the last known position by the elapsed time
            val position = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                val timeDelta = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                (timeDelta * playbackState.playbackSpeed + playbackState.position).toLong()
            } else {
                playbackState.position
            }
            // The snapshot never changes, so a non-playing state yields the same position on every
            // pass until cancellation.
            if (position >= lastPosition) {
                break
            }
            delay(50)
            if (BackgroundManager.instance == null) {
                BackgroundManager.instance = BackgroundManager()
            }
            val manager = BackgroundManager.instance as BackgroundManager
            // Only refresh the progress while the app is in the foreground
            if (!manager.isInBackground()) {
                updatePlaybackProgress(playbackState)
            }
        }
    }, { error ->
        val tag = logTag(scope)
        val msg = error.message.toString()
        DebugLog.d(tag, msg)
    })
}
