/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: a content item (a category or a playlist).
 */
package com.spotify.protocol.types;

/** A content item: its id (its uri in the library), the uri to play, its cover and its title. */
public class ListItem {
    public final String id;
    public final String uri;
    public final ImageUri imageUri;
    public final String title;

    public ListItem(String id, String uri, ImageUri imageUri, String title) {
        this.id = id;
        this.uri = uri;
        this.imageUri = imageUri;
        this.title = title;
    }
}
