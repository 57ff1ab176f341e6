/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: one page of content items.
 */
package com.spotify.protocol.types;

/** The items of one page of a content request. */
public class ListItems {
    public final ListItem[] items;

    public ListItems(ListItem[] items) {
        this.items = items;
    }
}
