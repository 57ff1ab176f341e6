/*
 * For each grouped podcast id, fetches current content on the background dispatcher and launches
 * an UpdateNewPodcastsJob in the app scope to write it into every favourite and history entry for
 * that id. Fetches run one id after another, while the launched jobs run concurrently and are not
 * awaited.
 */
package app

import app.util.DebugLog
import app.util.logTag
import app.util.tryCatch as tryAndHandle
import com.lanrilor.RVAApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateCacheJob(
        private val app: RVAApplication,
        private val podcastMap: Map<Int, List<Triple<Int, Int, SelectionType>>>
) {
    suspend fun CoroutineScope.updateCache() {
        tryAndHandle({
            withContext(app.schedulerProvider.background) {
                podcastMap.keys.forEach { key ->
                    val list = podcastMap[key]
                    withContext(app.schedulerProvider.background) {
                        app.podcastRepository.fetchPodcastById(key)
                    }.run {
                        // Here this@run is the fetched content list, and an empty list makes the
                        // job remove the id from the cache.
                        app.coroutineScope.launch(app.schedulerProvider.background) {
                            UpdateNewPodcastsJob(
                                    this@run,
                                    list ?: listOf(), app
                            ).updateNewPodcasts()
                        }
                    }
                }
            }
        }, {
            DebugLog.logError(logTag, "error: ${it.message}")
        })
    }
}
