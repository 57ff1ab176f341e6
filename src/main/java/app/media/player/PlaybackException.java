/*
 * Checked playback failure that carries a numeric type and a cause; createForUnexpected wraps an
 * exception as type 1.
 */
package app.media.player;

public final class PlaybackException extends Exception {
    public final int type;

    public PlaybackException(int i, String str, Throwable th, int rendererIndex) {
        super(null, th);
        this.type = i;
    }

    public static PlaybackException createForUnexpected(Exception exception, int i) {
        return new PlaybackException(1, null, exception, i);
    }
}
