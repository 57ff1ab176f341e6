/*
 * Loads cached replays for the selected zone on the io scheduler and passes them to
 * publishReplays. A failure reaches replaysState only while that state is Refreshing; otherwise it
 * is dropped.
 */
package app.home.viewmodel

import app.util.tryCatch as runSafely
import app.util.DebugLog as ErrorStates
import app.state.LoadingState
import kotlinx.coroutines.withContext

/**
 * Coroutine fetching cached replays via [HomeViewModel.replayRepository].
 */
internal suspend fun HomeViewModel.fetchCachedReplays(isSilent: Boolean) {
    runSafely({
        val replays = withContext(schedulerProvider.io()) {
            // A missing zone or id falls back to zone 0.
            replayRepository.getCachedReplays(selectedZone.value?.id?.toInt() ?: 0)
        }
        publishReplays(replays, isSilent)
    }, { throwable ->
        if (replaysState.value == LoadingState.Refreshing) {
            ErrorStates.postError(throwable, replaysState)
        }
    })
}
