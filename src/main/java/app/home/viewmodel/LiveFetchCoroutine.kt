/*
 * Loads live content for the selected zone into liveContent. It shows the info when the content is
 * present and calls onLiveUnavailable when the content is null or loading fails.
 */
package app.home.viewmodel

import app.util.tryCatch as runSafely
import kotlinx.coroutines.withContext

/**
 * Coroutine fetching live content via [HomeViewModel.liveRepository].
 */
internal suspend fun HomeViewModel.fetchLive() {
    runSafely({
        liveContent.value = withContext(schedulerProvider.io()) {
            liveRepository.getLiveContent(selectedZone.value?.id?.toInt() ?: 0)
        }
        if (liveContent.value != null) infoVisible.value = true else onLiveUnavailable()
    }, {
        onLiveUnavailable()
    })
}
