package app.music.playlists

import app.util.logTag
import app.util.tryCatch as runSafelyWithTag
import app.util.DebugLog
import com.lanrilor.global.helper.BackgroundManager
import com.spotify.protocol.types.PlayerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Counts the progress of the playing track in 50 ms ticks while [state] plays. */
class SpotifyTimerJob(
    private val state: PlayerState,
    private val progress: Ref.LongRef,
    private val adapter: SpotifyPlaybackController
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    runSafelyWithTag({
        // Runs until the scope is cancelled or the given state reports paused. Cancellation also
        // ends the loop at the delay.
        while (scope.isActive && !state.isPaused) {
            delay(50L)
            // Progress is estimated by counting 50 ms ticks. It keeps counting in the background,
            // so the value is current again on return.
            progress.element = progress.element + 50
            // Progress is only published while the app is in the foreground
            if (!BackgroundManager.getInstance().isInBackground()) {
                adapter.currentPlaybackProgress.value = progress.element
            }
        }
    }, { error ->
        DebugLog.e(scope.logTag, error.message.toString())
    })
}
}
