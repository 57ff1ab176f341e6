/*
 * STAND-IN for the data source configuration of Apple's MusicKit playback SDK: what the media sources of the queue
 * items read their assets with. No member of it is read.
 */
package com.apple.android.music.playback.datasource;

import com.apple.android.music.playback.asset.request.NetworkBandwidthMeter;
import com.apple.android.music.playback.cache.DownloadExecutor;
import com.apple.android.music.playback.cache.MediaAssetCache;
import com.apple.android.music.playback.engine.ApiSession;

/** The session, downloader, cache and bandwidth meter of the media sources. */
public final class PlaybackConfig {
    public final ApiSession session;
    public final DownloadExecutor downloadExecutor;
    public final MediaAssetCache cache;
    public final NetworkBandwidthMeter bandwidthMeter;

    public PlaybackConfig(ApiSession session, DownloadExecutor downloadExecutor, MediaAssetCache cache,
            NetworkBandwidthMeter bandwidthMeter) {
        this.session = session;
        this.downloadExecutor = downloadExecutor;
        this.cache = cache;
        this.bandwidthMeter = bandwidthMeter;
    }
}
