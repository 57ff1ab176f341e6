package app.audio;

/**
 * Holds a shared timestamp.
 */
public final class PlaybackTimer {
    /**
     * One value shared by every user in the process; it starts at 0.
     */
    public static long timestamp;
}
