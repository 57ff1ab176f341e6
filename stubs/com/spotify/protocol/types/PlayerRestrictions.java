/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: what the player allows in its present state.
 */
package com.spotify.protocol.types;

/** Whether the player can skip forward, skip back and seek. */
public class PlayerRestrictions {
    public final boolean canSkipNext;
    public final boolean canSkipPrev;
    public final boolean canSeek;

    public PlayerRestrictions(boolean canSkipNext, boolean canSkipPrev, boolean canSeek) {
        this.canSkipNext = canSkipNext;
        this.canSkipPrev = canSkipPrev;
        this.canSeek = canSeek;
    }
}
