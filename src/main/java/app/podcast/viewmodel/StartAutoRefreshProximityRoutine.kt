/*
 * Calls fetchPodcastProximity every fifteen minutes while the scope is active, and the first fetch
 * comes only after the first wait.
 */
package app.podcast.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit
import app.util.DebugLog
import app.util.logTag

internal class StartAutoRefreshProximityRoutine(
    private val viewModel: PodcastViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) { try {
        while (scope.isActive) {
            delay(TimeUnit.MINUTES.toMillis(15))
            viewModel.fetchPodcastProximity()
        }
    } catch (e: Throwable) {
        // Cancellation during the delay throws, so the loop also ends through this logged catch,
        // as it does when the fetch throws.
        DebugLog.logError(scope.logTag, e.message.toString())
    } }

}
