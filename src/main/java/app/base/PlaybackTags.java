/*
 * Holds one log tag, the simple name of ActivityContract.
 */
package app.base;

public final class PlaybackTags {
    public static final String TAG = ActivityContract.class.getSimpleName();
}
