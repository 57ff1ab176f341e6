/*
 * STAND-IN for the queue host type of Apple's MusicKit playback SDK, which PlaybackQueueManager implements: it is
 * restored from storage, and it is told when the details of its items change. Stream metadata names the playing item,
 * so a queue host also takes it, as changed items.
 */
package com.apple.android.music.playback.engine.items.listener;

import com.apple.android.music.playback.engine.items.ProviderItem;
import com.apple.android.music.playback.engine.metadata.StreamMetadataEntry;
import com.apple.android.music.playback.engine.metadata.StreamMetadataHandler;

import java.util.ArrayList;
import java.util.List;

/** A playback queue seen by the engine. */
public interface PlaybackQueueHost extends StreamMetadataHandler.PlaybackQueueHost {
    /** Restores the saved queue; blocks until it is loaded or a time limit passes. */
    void restore();

    void onItemsChanged(List<ProviderItem> items);

    @Override
    default void onMetadata(List<StreamMetadataEntry> entries) {
        onItemsChanged(new ArrayList<ProviderItem>(entries));
    }
}
