/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: a content item (a category or a playlist).
 */
package com.spotify.protocol.types;

/** A content item, known by its id (its uri in the library). */
public class ListItem {
    public final String id;

    public ListItem(String id) {
        this.id = id;
    }
}
