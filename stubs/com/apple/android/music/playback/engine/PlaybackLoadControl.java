/*
 * STAND-IN for the load control of Apple's MusicKit playback SDK, which PlaybackController gives its player. It
 * buffers like BufferingLoadControl (from the SDK's ExoPlayer copy), with deeper buffers on an unmetered network.
 */
package com.apple.android.music.playback.engine;

import app.media.player.Allocator;
import app.media.player.BufferingLoadControl;
import app.media.player.DefaultAllocator;
import app.media.player.LoadControl;
import app.media.player.MediaPeriod;
import app.media.player.MediaSource;
import app.media.player.Renderer;
import app.media.player.TrackGroupArray;
import app.media.player.TrackSelectionArray;

/** Buffering rules of the engine's player. */
public final class PlaybackLoadControl implements LoadControl {
    private static final int ALLOCATION_SIZE = 64 * 1024;

    public final PlaybackController controller;
    public final ApiSession session;
    public final BufferingLoadControl loadControl;

    public PlaybackLoadControl(PlaybackController controller, ApiSession session) {
        this.controller = controller;
        this.session = session;
        // Minimum and maximum buffer in ms: 15 s to 30 s, or up to 60 s when the network is unmetered.
        this.loadControl = new BufferingLoadControl(new DefaultAllocator(true, ALLOCATION_SIZE), 15000,
                session.getNetworkMode() == 1 ? 60000 : 30000, 2500L, 5000L);
    }

    @Override
    public void onPrepared() {
        loadControl.onPrepared();
    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        loadControl.onTracksSelected(renderers, trackGroups, trackSelections);
    }

    @Override
    public void onStopped() {
        loadControl.onStopped();
    }

    @Override
    public void onReleased() {
        loadControl.onReleased();
    }

    @Override
    public Allocator getAllocator() {
        return loadControl.getAllocator();
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs) {
        return loadControl.shouldContinueLoading(bufferedDurationUs);
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering) {
        return loadControl.shouldStartPlayback(bufferedDurationUs, rebuffering);
    }

    @Override
    public boolean retainsPeriod(MediaSource.MediaPeriodId periodId, MediaPeriod period) {
        return loadControl.retainsPeriod(periodId, period);
    }
}
