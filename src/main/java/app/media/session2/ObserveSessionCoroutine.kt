/*
 * Runs the podcast memory removal inside withContext, on the context returned by the service's
 * scheduler provider io().
 */
package app.media.session2

import com.lanrilor.music.android.media.MusicService
import kotlinx.coroutines.withContext

internal class ObserveSessionCoroutine(private val service: MusicService, private val podcastId: Int) : suspend () -> Unit {

    override suspend fun invoke() {
        withContext(
            service.schedulerProvider
                .io(),
            RemoveMemoryCoroutine(service, podcastId)
        )
    }

}
