package app.media.session2

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.lanrilor.music.android.media.MusicService

/**
 * Follows the service's player: each change of what the player does is passed on to the service
 * (podcast resume point saved, last state handed to the session client), a podcast that played to
 * its end loses its resume point, and a playback error reaches the session's controllers as the
 * network-failure event.
 */
class MediaSessionActivityProvider(private val service: MusicService) : Player.Listener {

    /** The player reached the end: the stop of playing that follows saves no resume point. */
    private var ended = false

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!ended) service.savePodcastProgress()
        service.updateSessionState()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        ended = playbackState == Player.STATE_ENDED
        if (ended) {
            service.onMediaEnded()
        } else {
            service.savePodcastProgress()
        }
        service.updateSessionState()
    }

    override fun onPlayerError(error: PlaybackException) {
        service.mediaSession.sendSessionEvent("com.lanrilor.music.android.media.session.NETWORK_FAILURE", null)
    }
}
