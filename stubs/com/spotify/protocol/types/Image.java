/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: the image sizes ImagesApi.getImage takes.
 */
package com.spotify.protocol.types;

/** Holds the image sizes. */
public class Image {
    /** An image size: the side of the square bitmap in pixels. */
    public enum Dimension {
        MEDIUM(480);

        private final int value;

        Dimension(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
