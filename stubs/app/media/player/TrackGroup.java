/*
 * STAND-IN for ExoPlayer 2.6's TrackGroup (Apple's SDK copy).
 */
package app.media.player;

import java.util.Arrays;

/** Formats of the same content, one of which is played. */
public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrackGroup && Arrays.equals(formats, ((TrackGroup) obj).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
