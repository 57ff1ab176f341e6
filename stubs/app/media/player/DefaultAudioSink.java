/*
 * STAND-IN for ExoPlayer 2.6's DefaultAudioSink (Apple's SDK copy). It is an output device without sound: it takes
 * PCM buffers, keeps at most BUFFER_US of them pending, and plays them out with the clock while playing, so its
 * position advances as an AudioTrack's would.
 */
package app.media.player;

import android.os.SystemClock;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;

/** A silent PCM sink. */
public final class DefaultAudioSink implements AudioSink {
    private static final long BUFFER_US = 500_000L;

    public final AudioCapabilities audioCapabilities;
    public final AudioProcessor[] audioProcessors;
    public AudioSink.Listener listener;
    public float volume = 1.0f;
    public float outputVolume = 1.0f;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;

    private int channelCount;
    private int sampleRate;
    private boolean playing;
    /** Media time of the first frame written since the last reset; Long.MIN_VALUE before it. */
    private long startMediaTimeUs = Long.MIN_VALUE;
    private long writtenFrames;
    private long playedUs;
    private long playStartRealtimeMs;

    public DefaultAudioSink(AudioCapabilities audioCapabilities, AudioProcessor[] audioProcessors) {
        this.audioCapabilities = audioCapabilities;
        this.audioProcessors = audioProcessors;
    }

    public void configure(String inputMimeType, int channelCount, int sampleRate, int pcmEncoding,
            int specifiedBufferSize, int[] outputChannels, int trimStartSamples, int trimEndSamples)
            throws ConfigurationException {
        if (channelCount <= 0 || sampleRate <= 0 || pcmEncoding != 2) {
            throw new ConfigurationException("Unsupported audio: " + inputMimeType + " channels " + channelCount
                    + " rate " + sampleRate + " encoding " + pcmEncoding);
        }
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }

    public void setVolume(float volume) {
        if (this.volume != volume) {
            this.volume = volume;
            setVolumeInternal();
        }
    }

    public void setVolumeInternal() {
        this.outputVolume = volume;
    }

    public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
        return playbackParameters;
    }

    public void play() {
        if (!playing) {
            playing = true;
            playStartRealtimeMs = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (playing) {
            playedUs = currentPlayedUs();
            playing = false;
        }
    }

    /** Takes the whole buffer unless BUFFER_US of audio is already pending; 16-bit frames. */
    public boolean handleBuffer(ByteBuffer buffer, long presentationTimeUs) throws InitializationException, WriteException {
        if (sampleRate == 0) {
            throw new InitializationException("The sink is not configured");
        }
        if (startMediaTimeUs == Long.MIN_VALUE) {
            startMediaTimeUs = presentationTimeUs;
        }
        long pendingUs = writtenUs() - currentPlayedUs();
        if (pendingUs <= 0 && playing && writtenFrames > 0 && listener != null) {
            listener.onUnderrun(buffer.capacity(), BUFFER_US / 1000, SystemClock.elapsedRealtime() - playStartRealtimeMs);
        }
        if (pendingUs >= BUFFER_US) {
            return false;
        }
        writtenFrames += buffer.remaining() / (2 * channelCount);
        buffer.position(buffer.limit());
        return true;
    }

    /** Everything written is already queued and plays out with the clock; only the configuration is checked. */
    public void playToEndOfStream() throws WriteException {
        if (sampleRate == 0) {
            throw new WriteException("The sink is not configured");
        }
    }

    public boolean hasPendingData() {
        return sampleRate != 0 && currentPlayedUs() < writtenUs();
    }

    /** Long.MIN_VALUE until the first buffer after a reset. */
    public long getCurrentPositionUs(boolean sourceEnded) {
        if (startMediaTimeUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return startMediaTimeUs + Math.min(currentPlayedUs(), writtenUs());
    }

    /** Drops the pending audio; the position starts again from the next buffer. */
    public void reset() {
        startMediaTimeUs = Long.MIN_VALUE;
        writtenFrames = 0;
        playedUs = 0;
        playStartRealtimeMs = SystemClock.elapsedRealtime();
    }

    public void release() {
        reset();
        playing = false;
        sampleRate = 0;
        channelCount = 0;
    }

    private long writtenUs() {
        return sampleRate == 0 ? 0 : writtenFrames * 1_000_000L / sampleRate;
    }

    private long currentPlayedUs() {
        long played = playedUs;
        if (playing) {
            played += (long) ((SystemClock.elapsedRealtime() - playStartRealtimeMs) * 1000L * playbackParameters.speed);
        }
        return Math.min(played, writtenUs());
    }
}
