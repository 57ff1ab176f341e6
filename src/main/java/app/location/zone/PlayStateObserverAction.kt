/*
 * When run as a suspend function, it passes the new playback state and the adapter's current track
 * to the service, and skips the call when no track is playing.
 */
package app.location.zone

import app.media.PlaybackState
import kotlinx.coroutines.CoroutineScope
import com.lanrilor.service.AppleMusicService

class PlayStateObserverAction(
    private val service: AppleMusicService,
    private val playbackState: PlaybackState,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        service.appleMusicAdapter.nowPlayingTrack.value?.let { track ->
            service.handlePlaybackState(playbackState, track)
        }
    }
}
