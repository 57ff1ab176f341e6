/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: the uri of a cover image.
 */
package com.spotify.protocol.types;

/** The uri of an image, as ImagesApi.getImage takes it. */
public class ImageUri {
    public final String raw;

    public ImageUri(String raw) {
        this.raw = raw;
    }
}
