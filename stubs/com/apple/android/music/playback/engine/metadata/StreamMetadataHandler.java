/*
 * STAND-IN for the stream metadata handler of Apple's MusicKit playback SDK: the output of MetadataRenderer, which
 * passes the metadata it gets on to its hosts (PlaybackController and the playback queue).
 */
package com.apple.android.music.playback.engine.metadata;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Hands stream metadata to its hosts. */
public final class StreamMetadataHandler {
    private final Set<PlaybackQueueHost> hosts = new CopyOnWriteArraySet<>();

    public void addListener(PlaybackQueueHost host) {
        hosts.add(host);
    }

    /** Called by the metadata renderer with the entries that apply now. */
    public void onMetadata(List<StreamMetadataEntry> entries) {
        for (PlaybackQueueHost host : hosts) {
            host.onMetadata(entries);
        }
    }

    /** Receives stream metadata. */
    public interface PlaybackQueueHost {
        void onMetadata(List<StreamMetadataEntry> entries);
    }
}
