package app.home.viewmodel

import app.common.extensions.logTag
import app.common.extensions.runSafely
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Coroutine for the 4-minute replays auto-refresh.
 */
internal suspend fun HomeViewModel.runAutoRefresh(scope: CoroutineScope) {
    runSafely({
        if (!scope.isActive) return@runSafely
        // 4 minutes = 240,000 ms; the first refresh also waits this long.
        val intervalMs = TimeUnit.MINUTES.toMillis(4)
        delay(intervalMs)
        while (true) {
            // Not awaited, so ticks count from launch time and a slow refresh can overlap the
            // next.
            viewModelScope.launch {
                refreshReplays(isSilent = true)
            }
            // Checked after launching, so one last refresh can start after cancellation.
            if (!scope.isActive) break
            delay(intervalMs)
        }
    }, { throwable ->
        // Only the tag and message are built here; nothing is written out.
        val tag = scope.logTag()
        val msg = throwable.message.toString()
    })
}
