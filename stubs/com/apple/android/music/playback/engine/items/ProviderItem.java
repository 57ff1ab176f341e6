/*
 * STAND-IN for the provider item type of Apple's MusicKit playback SDK: what a queue host is told when the details of
 * the playing item change (the title now playing on a stream).
 */
package com.apple.android.music.playback.engine.items;

/** New details of an item: its id and title. */
public class ProviderItem {
    public final String id;
    public final String title;

    public ProviderItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
