/*
 * Collects cached favourite and history podcasts, tags each id with its selection type, groups the
 * tags by id and starts UpdateCacheJob with that map on a background coroutine. Invoke returns
 * without waiting for that job, and the error lambda logs any error's message.
 */
package app

import app.util.DebugLog
import app.util.logTag
import app.util.tryCatch as tryAndHandle
import com.lanrilor.RVAApplication
import kotlinx.coroutines.launch

class ReadCachedPodcastsJob(private val app: RVAApplication) {
    suspend operator fun invoke() {
        tryAndHandle({
            val fav = app.podcastRepository.getCachedPodcasts()
            val history = app.podcastRepository.getHistory()
            val triples = mutableListOf<Triple<Int, Int, SelectionType>>()
                        fav.forEach { triples.add(Triple(it.id, it.fakeId, SelectionType.Favorite)) }
            // History entries carry 0 as the second value, while favourites carry their fakeId.
            triples.addAll(history.map { podcastHistory ->
                Triple(podcastHistory.id, 0, SelectionType.HISTORY)
            })
            // An id found in both lists gives one key holding two triples, one Favorite and one
            // HISTORY.
            val podcastMap = triples.groupBy { it.first }
            app.coroutineScope.launch(app.schedulerProvider.background) {
                UpdateCacheJob(app, podcastMap).run { updateCache() }
            }
        }, {
            DebugLog.logError(logTag, "error: ${it.message}")
        })
    }
}
