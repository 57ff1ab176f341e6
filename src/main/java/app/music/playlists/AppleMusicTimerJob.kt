/*
 * Advances a shared millisecond counter in 50 ms steps while the adapter reports PLAYING, and
 * publishes it to the adapter's progress value only in the foreground; errors passed to the
 * handler are logged.
 */
package app.music.playlists

import app.util.logTag
import app.util.tryCatch as runSafelyWithTag
import app.util.DebugLog
import app.media.PlaybackState
import com.lanrilor.global.helper.BackgroundManager
import com.lanrilor.ui.home.ui.music.AppleMusicAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun startAppleMusicTimerJob(
    scope: CoroutineScope,
    adapter: AppleMusicAdapter,
    progress: Ref.LongRef
) {

    runSafelyWithTag({
        // Stops on scope cancellation or any state other than PLAYING; the shared Ref keeps the
        // last total.
        while (scope.isActive && adapter.currentPlaybackState.value == PlaybackState.PLAYING) {
            delay(timeMillis = 50L)
            // Adds the nominal 50 ms rather than measured elapsed time.
            progress.element = progress.element + 50

            // Progress is only published while the app is in the foreground
            if (!BackgroundManager.getInstance().isInBackground()) {
                // Ticks while backgrounded still advance the counter, so the first foreground
                // publish jumps to the full total.
                adapter.currentPlaybackProgress.setValue(progress.element)
            }
        }
    }, { error ->
        DebugLog.e(scope.logTag, error.message.toString())
    })
}
