/*
 * STAND-IN for the stream metadata entry of Apple's MusicKit playback SDK: timed metadata of a stream, which names
 * what plays now, so it is also a ProviderItem for the queue.
 */
package com.apple.android.music.playback.engine.metadata;

import com.apple.android.music.playback.engine.items.ProviderItem;

/** One entry of timed stream metadata. */
public final class StreamMetadataEntry extends ProviderItem {
    public StreamMetadataEntry(String id, String title) {
        super(id, title);
    }
}
