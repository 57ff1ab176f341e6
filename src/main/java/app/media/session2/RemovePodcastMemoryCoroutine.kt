package app.media.session2

import b.f.a.c.b.b_2
import com.lanrilor.music.android.media.MusicService
import kotlinx.coroutines.CoroutineScope

/**
 * Removes the stored memory for podcastId through ObserveSessionCoroutine, pairing it with
 * LogErrorCoroutine built from this scope.
 */
internal class RemovePodcastMemoryCoroutine(private val service: MusicService, private val podcastId: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        b_2.y5(
            ObserveSessionCoroutine(service, podcastId),
            LogErrorCoroutine(scope)
        )
    }

}
