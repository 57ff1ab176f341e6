package app.media.session2

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import b.f.a.b.d1.a.b_2
import b.f.a.b.p0
import b.f.a.b.w0

/**
 * Describes each queue item by the [MediaDescriptionCompat] kept as the tag of its timeline window.
 */
class TimelineQueueNavigator(mediaSession: MediaSessionCompat) : b_2(mediaSession) {

    private val window: w0.c = w0.c()

    override fun n(player: p0, windowIndex: Int): MediaDescriptionCompat {
        // The cast throws ClassCastException when the value read from the window is not a
        // MediaDescriptionCompat.
        return player.A().o(windowIndex, window, 0L).c as MediaDescriptionCompat
    }

}
