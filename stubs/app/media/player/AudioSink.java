/*
 * STAND-IN for ExoPlayer 2.6's AudioSink (Apple's SDK copy): its Listener, which AudioRenderer implements, and its
 * exceptions. DefaultAudioSink is the sink.
 */
package app.media.player;

/** Plays PCM audio. */
public interface AudioSink {

    /** Sink events. */
    interface Listener {
        void onAudioSessionId(int audioSessionId);

        void onPositionDiscontinuity();

        void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
    }

    /** The sink cannot take the given format. */
    final class ConfigurationException extends Exception {
        public ConfigurationException(String message) {
            super(message);
        }
    }

    /** The sink's output could not be opened. */
    final class InitializationException extends Exception {
        public InitializationException(String message) {
            super(message);
        }
    }

    /** Writing to the output failed. */
    final class WriteException extends Exception {
        public WriteException(String message) {
            super(message);
        }
    }
}
