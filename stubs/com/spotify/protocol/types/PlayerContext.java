/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: what the player is playing from (a playlist).
 */
package com.spotify.protocol.types;

/** The playlist the player plays from: its uri and title. */
public class PlayerContext {
    public final String uri;
    public final String title;

    public PlayerContext(String uri, String title) {
        this.uri = uri;
        this.title = title;
    }
}
