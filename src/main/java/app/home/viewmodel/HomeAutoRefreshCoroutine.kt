/*
 * Waits one interval, then launches a FetchReplaysTask and waits again, repeating until the given
 * scope is inactive. Errors end the loop and are logged under the scope's tag.
 */
package app.home.viewmodel

import android.util.Log
import app.util.logTag
import app.util.tryCatch as runSafely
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
        // 4 minutes is 240000 ms.
        val intervalMs = TimeUnit.MINUTES.toMillis(4)
        delay(intervalMs)
        while (true) {
            // Each refresh runs in its own viewModelScope coroutine, so the loop does not wait for
            // a fetch to finish before the next delay.
            viewModelScope.launch {
                FetchReplaysTask(this@runAutoRefresh, true).run()
            }
            // The check follows the launch, so one more fetch starts before the loop stops.
            if (!scope.isActive) break
            delay(intervalMs)
        }
    }, { throwable ->
        // A failed auto refresh is logged; the loop is not restarted.
        val tag = scope.logTag()
        val msg = throwable.message.toString()
        Log.e(tag, msg)
    })
}
