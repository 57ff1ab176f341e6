/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: the player state that the stand-in's PlayerApi
 * reports, with the fields the app reads.
 */
package com.spotify.protocol.types;

/** The player at one moment: its track, whether it is paused, its position in ms and what it allows. */
public class PlayerState {
    public final Track track;
    public final boolean isPaused;
    public final long playbackPosition;
    public final PlayerRestrictions playbackRestrictions;

    public PlayerState(Track track, boolean isPaused, long playbackPosition, PlayerRestrictions playbackRestrictions) {
        this.track = track;
        this.isPaused = isPaused;
        this.playbackPosition = playbackPosition;
        this.playbackRestrictions = playbackRestrictions;
    }
}
