/*
 * STAND-IN for ExoPlayer 2.6's MappingTrackSelector (Apple's SDK copy): per-renderer overrides and disabled flags, and
 * the track groups mapped to each renderer by the active selection.
 */
package app.media.player;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Arrays;
import java.util.Map;

/** A track selector that maps track groups to renderers. */
public class MappingTrackSelector extends TrackSelector {
    public final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides = new SparseArray<>();
    public final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();
    public MappedTrackInfo currentMappedTrackInfo;

    @Override
    public void onSelectionActivated(Object info) {
        this.currentMappedTrackInfo = (MappedTrackInfo) info;
    }

    /** A change makes the player select again. */
    public final void setRendererDisabled(int rendererIndex, boolean disabled) {
        if (rendererDisabledFlags.get(rendererIndex) == disabled) {
            return;
        }
        rendererDisabledFlags.put(rendererIndex, disabled);
        if (listener != null) {
            listener.onTrackSelectionsInvalidated();
        }
    }

    /** The track groups mapped to each renderer. */
    public static final class MappedTrackInfo {
        public final int length;
        private final TrackGroupArray[] trackGroups;

        public MappedTrackInfo(TrackGroupArray[] trackGroups) {
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }
    }

    /** Forces the given tracks of one group for a renderer. */
    public static final class SelectionOverride {
        public final TrackSelection.Factory factory;
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
            this.factory = factory;
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof SelectionOverride)) {
                return false;
            }
            SelectionOverride other = (SelectionOverride) obj;
            return groupIndex == other.groupIndex && Arrays.equals(tracks, other.tracks)
                    && (factory == null ? other.factory == null : factory.getClass() == other.factory.getClass());
        }

        @Override
        public int hashCode() {
            return 31 * groupIndex + Arrays.hashCode(tracks);
        }
    }
}
