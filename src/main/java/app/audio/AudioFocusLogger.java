/*
 * A single shared listener receives audio focus changes and, for loss and gain codes, builds a tag
 * from the AudioFocusPlayer singleton and a message naming the change.
 */
package app.audio;

import android.media.AudioManager;

/**
 * Listen to changes in audio focus.
 */
public final class AudioFocusLogger implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusLogger INSTANCE = new AudioFocusLogger();

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusPlayer player = AudioFocusPlayer.INSTANCE;
        // the tag and message are built but not written anywhere
        String tag;
        String msg;

        // Codes -1, -2 and -3 are AudioManager's focus-loss values and share one message with the
        // code appended; any code not listed builds nothing.
        switch (focusChange) {
            case -3:
            case -2:
            case -1:
                tag = app.util.CoroutineUtils.getTag(player);
                msg = "AUDIO_FOCUS_CHANGE: " + focusChange;
                break;
            case 1:
                tag = app.util.CoroutineUtils.getTag(player);
                msg = "AUDIO_FOCUS_GAIN";
                break;
        }
    }
}
