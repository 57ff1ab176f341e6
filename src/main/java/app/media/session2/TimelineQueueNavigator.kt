package app.media.session2

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator as ExoTimelineQueueNavigator
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

/**
 * Describes each queue item by the [MediaDescriptionCompat] kept as the tag of its timeline window.
 */
class TimelineQueueNavigator(mediaSession: MediaSessionCompat) : ExoTimelineQueueNavigator(mediaSession) {

    private val window: Timeline.Window = Timeline.Window()

    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
        // The cast throws ClassCastException when the value read from the window is not a
        // MediaDescriptionCompat.
        return player.currentTimeline.getWindow(windowIndex, window, 0L).tag as MediaDescriptionCompat
    }

}
