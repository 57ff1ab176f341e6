/*
 * STAND-IN for ExoPlayer 2.6's ExoPlayer interface, in the copy that Apple's MusicKit playback SDK carries
 * (no registry serves that copy; the served ExoPlayer 2.19.1 has no ExoPlayerMessage). ExoPlayerImpl implements it.
 */
package app.media.player;

/** A player of media sources. */
public interface ExoPlayer {

    /** A message for one renderer, delivered on the playback thread as target.handleMessage(messageType, message). */
    final class ExoPlayerMessage {
        public final Renderer target;
        public final int messageType;
        public final Object message;

        public ExoPlayerMessage(Renderer target, int messageType, Object message) {
            this.target = target;
            this.messageType = messageType;
            this.message = message;
        }
    }
}
