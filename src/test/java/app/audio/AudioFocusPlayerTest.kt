package app.audio

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import com.google.android.exoplayer2.Player
import com.lanrilor.RVAApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A zone announcement takes transient, ducking audio focus, plays its clip, and gives the focus back when the
 * clip ends or fails; a refused focus plays nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AudioFocusPlayerTest {

    @Test
    fun announcementPlaysOnlyWithFocusAndGivesTheFocusBack() {
        // AudioFocusPlayer is one object per process: it keeps the application it first saw.
        val audioManager = shadowOf(RVAApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager)

        // refused: nothing is prepared
        audioManager.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        AudioFocusPlayer.requestFocusAndPlay(2)
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, audioManager.lastAudioFocusRequest.durationHint)
        assertEquals(0, AudioFocusPlayer.exoPlayer.mediaItemCount)
        assertFalse(AudioFocusPlayer.exoPlayer.playWhenReady)

        // granted: the zone clip is prepared and set to play
        audioManager.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        AudioFocusPlayer.requestFocusAndPlay(1)
        val request = audioManager.lastAudioFocusRequest.audioFocusRequest
        assertNotNull(request)
        assertTrue(AudioFocusPlayer.exoPlayer.playWhenReady)
        assertEquals(1, AudioFocusPlayer.exoPlayer.mediaItemCount)
        // the focus is held while the clip plays
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, audioManager.lastAbandonedAudioFocusRequest)

        // the clip ends (or fails): the focus request is abandoned
        val deadline = System.currentTimeMillis() + 10000
        while (audioManager.lastAbandonedAudioFocusRequest == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertSame(request, audioManager.lastAbandonedAudioFocusRequest)
        val state = AudioFocusPlayer.exoPlayer.playbackState
        assertTrue("state $state", state == Player.STATE_ENDED || state == Player.STATE_IDLE)
    }
}
