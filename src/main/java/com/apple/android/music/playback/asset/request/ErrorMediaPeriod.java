/*
 * A media period that carries a stored error code instead of media. prepare reports success at
 * once, and the failure appears when the player calls maybeThrowPrepareError, which throws
 * PlaybackErrorException with that code. The other methods report empty tracks, no loading and
 * fixed sentinel positions.
 */
package com.apple.android.music.playback.asset.request;

import app.media.player.MediaPeriod;
import app.media.player.SampleStream;
import app.media.player.TrackGroupArray;
import app.media.player.TrackSelection;

import com.apple.android.music.playback.model.PlaybackErrorException;

/**
 * Empty placeholder period that throws its error code from {@link #maybeThrowPrepareError()}.
 */
public final class ErrorMediaPeriod implements MediaPeriod {
    public final int errorCode;

    /**
     * The same code is thrown on every call to maybeThrowPrepareError().
     */
    public ErrorMediaPeriod(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        // Completing prepare synchronously lets the player proceed to the error check instead of
        // waiting.
        callback.onPrepared(this);
    }

    @Override
    public void maybeThrowPrepareError() throws PlaybackErrorException {
        throw new PlaybackErrorException(errorCode);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return TrackGroupArray.EMPTY;
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
                  boolean[] streamResetFlags, long positionUs) {
        // Long.MIN_VALUE + 1 is returned here and from seekToUs and readDiscontinuity alike, and
        // no stream slots are filled.
        return -9223372036854775807L;
    }

    @Override
    public void discardBuffer(long positionUs) {

    }

    @Override
    public long seekToUs(long positionUs) {
        return -9223372036854775807L;
    }

    @Override
    public long getBufferedPositionUs() {
        // Both buffered and next-load positions are -1, and continueLoading returns false, so no
        // loading is ever started.
        return -1L;
    }

    @Override
    public long readDiscontinuity() {
        return -9223372036854775807L;
    }

    @Override
    public boolean continueLoading(long positionUs) {
        return false;
    }

    @Override
    public long getNextLoadPositionUs() {
        return -1L;
    }

    @Override
    public boolean isLoading() {
        return false;
    }
}
