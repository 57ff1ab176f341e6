/*
 * When run as a suspend function, it passes the new track and the adapter's current playback state
 * to the service, and skips the call while that state is still null.
 */
package app.location.zone

import com.lanrilor.data.model.music.MusicTrack
import com.lanrilor.service.AppleMusicService
import kotlinx.coroutines.CoroutineScope

class TrackObserverAction(
    private val service: AppleMusicService,
    private val track: MusicTrack,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        service.appleMusicAdapter.currentPlaybackState.value?.let { playbackState ->
            service.handlePlaybackState(playbackState, track)
        }
    }
}
