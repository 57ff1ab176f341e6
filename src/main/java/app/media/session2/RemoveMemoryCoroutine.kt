/*
 * Receives the withContext scope and asks the service's podcast repository to remove the memory
 * for its podcastId.
 */
package app.media.session2

import com.lanrilor.music.android.media.MusicService
import kotlinx.coroutines.CoroutineScope

internal class RemoveMemoryCoroutine(private val service: MusicService, private val podcastId: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.podcastRepository
            .removePodcastMemory(podcastId)
    }

}
