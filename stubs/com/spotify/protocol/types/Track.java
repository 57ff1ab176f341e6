/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: a track of the stand-in's library.
 */
package com.spotify.protocol.types;

/** A track: its name, uri, duration in ms and cover image. */
public class Track {
    public final String name;
    public final String uri;
    public final long duration;
    public final ImageUri imageUri;

    public Track(String name, String uri, long duration, ImageUri imageUri) {
        this.name = name;
        this.uri = uri;
        this.duration = duration;
        this.imageUri = imageUri;
    }
}
