package app.media.session2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

/**
 * Pauses the session when the audio output is about to become noisy (headphones unplugged, a
 * Bluetooth device gone). MusicService registers it while playing and unregisters it otherwise,
 * keeping [registered] in step.
 */
class BecomingNoisyReceiver(
    val context: Context,
    sessionToken: MediaSessionCompat.Token
) : BroadcastReceiver() {

    val noisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    var registered = false

    private val controller = MediaControllerCompat(context, sessionToken)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            controller.transportControls.pause()
        }
    }
}
