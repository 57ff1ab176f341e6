/*
 * STAND-IN for the track description of Apple's MusicKit playback SDK, which PlaybackController builds for the text
 * tracks it reports.
 */
package com.apple.android.music.playback.model;

import java.util.Objects;

/** A selectable track. Types: 1 audio, 2 video, 3 closed captions, 4 subtitles. */
public final class TrackInfo {
    public final int type;
    public final int trackId;
    public final String language;

    public TrackInfo(int type, int trackId, String language) {
        this.type = type;
        this.trackId = trackId;
        this.language = language;
    }

    public int getType() {
        return type;
    }

    public int getTrackId() {
        return trackId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TrackInfo)) {
            return false;
        }
        TrackInfo other = (TrackInfo) obj;
        return type == other.type && trackId == other.trackId && Objects.equals(language, other.language);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, trackId, language);
    }
}
