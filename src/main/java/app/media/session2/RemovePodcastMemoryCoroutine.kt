/*
 * Passes the observe-and-remove step and an error logger tagged from the given scope to tryCatch,
 * for one podcastId.
 */
package app.media.session2

import app.util.tryCatch
import com.lanrilor.music.android.media.MusicService
import kotlinx.coroutines.CoroutineScope

internal class RemovePodcastMemoryCoroutine(private val service: MusicService, private val podcastId: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        tryCatch(
            ObserveSessionCoroutine(service, podcastId),
            LogErrorCoroutine(scope)
        )
    }

}
