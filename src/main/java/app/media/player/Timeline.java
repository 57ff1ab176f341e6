/*
 * Abstract model of playable content as windows, each covering a contiguous run of periods, with
 * Period also holding per-period ad-group data. Subclasses supply counts and fill caller-provided
 * Window and Period holders. The final helpers reuse those holders to map a window position to a
 * period position and to step from one period to the next, following repeat mode across window
 * boundaries. -9223372036854775807 serves as a sentinel time throughout.
 */
package app.media.player;

import android.util.Pair;

public abstract class Timeline {
    /**
     * Has no windows or periods: every index lookup throws IndexOutOfBoundsException, so callers
     * must check isEmpty first.
     */
    public static final Timeline EMPTY = new Timeline() {

        public int getWindowCount() {
            return 0;
        }

        public int getIndexOfPeriod(Object uid) {
            return -1;
        }

        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            throw new IndexOutOfBoundsException();
        }

        public int getPeriodCount() {
            return 0;
        }

        public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
            throw new IndexOutOfBoundsException();
        }
    };

    /**
     * Reusable holder. set nulls every ad array, so until they are filled the ad-group index
     * lookups return -1 and the other ad methods throw NullPointerException.
     */
    public static final class Period {
        public long[][] adDurationsUs;
        public long[] adGroupTimesUs;
        public int[] adGroupPlayedCounts;
        public int[] adCounts;
        public int[] adGroupLoadedCounts;
        public long contentResumeOffsetUs;
        public long durationUs;
        public Object id;
        public long positionInWindowUs;
        public Object uid;
        public int windowIndex;

        public Period set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adGroupTimesUs = null;
            this.adGroupPlayedCounts = null;
            this.adCounts = null;
            this.adGroupLoadedCounts = null;
            this.adDurationsUs = null;
            this.contentResumeOffsetUs = -9223372036854775807L;
            return this;
        }

        /**
         * Scans backward for the latest group whose time is at or before positionUs, skipping
         * Long.MIN_VALUE entries, and returns -1 if none qualifies or that group was played.
         * Example: times {0, 30000000} at 45000000 give 1.
         */
        public int getAdGroupIndexForPositionUs(long positionUs) {
            long[] times = this.adGroupTimesUs;
            if (times == null) {
                return -1;
            }
            int index = times.length - 1;
            while (index >= 0) {
                if (times[index] != Long.MIN_VALUE && times[index] <= positionUs) {
                    break;
                }
                index--;
            }
            if (index < 0 || isAdGroupPlayed(index)) {
                return -1;
            }
            return index;
        }

        public int getAdGroupIndexAfterPositionUs(long positionUs) {
            long[] times = this.adGroupTimesUs;
            if (times == null) {
                return -1;
            }
            int index = 0;
            // Skips groups at or before positionUs and groups already played, stopping at a
            // Long.MIN_VALUE entry. Example: {0, 30000000, Long.MIN_VALUE} at 45000000 returns 2,
            // while {0, 30000000} returns -1.
            while (index < times.length && times[index] != Long.MIN_VALUE && (positionUs >= times[index] || isAdGroupPlayed(index))) {
                index++;
            }
            if (index < times.length) {
                return index;
            }
            return -1;
        }

        public boolean isAdAvailable(int adGroupIndex, int adIndex) {
            return adIndex < this.adCounts[adGroupIndex];
        }

        public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
            long[][] durations = this.adDurationsUs;
            // An ad index beyond the known durations yields the sentinel, but an out-of-range
            // group index still throws.
            if (adIndexInAdGroup >= durations[adGroupIndex].length) {
                return -9223372036854775807L;
            }
            return durations[adGroupIndex][adIndexInAdGroup];
        }

        public boolean isAdGroupPlayed(int adGroupIndex) {
            int[] playedCounts = this.adGroupPlayedCounts;
            // A played count of -1 never counts as played; otherwise a group counts as played when
            // its loaded and played counts match, such as 3 and 3.
            return playedCounts[adGroupIndex] != -1 && this.adGroupLoadedCounts[adGroupIndex] == playedCounts[adGroupIndex];
        }
    }

    /**
     * Filled by getWindow; firstPeriodIndex through lastPeriodIndex is the inclusive period range,
     * and positionInFirstPeriodUs offsets window time into the first period.
     */
    public static final class Window {
        public long defaultPositionUs;
        public long durationUs;
        public int firstPeriodIndex;
        public boolean isDynamic;
        public boolean isSeekable;
        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;
        public Object tag;
    }

    public abstract int getIndexOfPeriod(Object obj);

    public abstract Period getPeriod(int i, Period period, boolean z);

    public abstract int getPeriodCount();

    public abstract Window getWindow(int i, Window window, boolean z, long j);

    public abstract int getWindowCount();

    public final Pair<Integer, Long> getPeriodPosition(Window window, Period period, int windowIndex, long windowPositionUs) {
        return resolvePeriodPosition(window, period, windowIndex, windowPositionUs, 0L);
    }

    /**
     * Shuffle mode is ignored, so window order is always 0 through count-1, and -1 is returned
     * when empty.
     */
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (isEmpty()) {
            return -1;
        }
        return 0;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        if (isEmpty()) {
            return -1;
        }
        return getWindowCount() - 1;
    }

    /**
     * Mode 0 ends after the last window, 1 repeats the same window, and 2 wraps to the first; any
     * other mode throws. With 3 windows, index 2 gives -1, 2 and 0.
     */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 0) {
            if (windowIndex == getLastWindowIndex(shuffleModeEnabled)) {
                return -1;
            }
            return windowIndex + 1;
        } else if (repeatMode == 1) {
            return windowIndex;
        } else {
            if (repeatMode == 2) {
                return windowIndex == getLastWindowIndex(shuffleModeEnabled) ? getFirstWindowIndex(shuffleModeEnabled) : windowIndex + 1;
            }
            throw new IllegalStateException();
        }
    }

    public final Period getPeriod(int periodIndex, Period period) {
        return getPeriod(periodIndex, period, false);
    }

    public final Window getWindow(int windowIndex, Window window) {
        return getWindow(windowIndex, window, false);
    }

    public final Window getWindow(int windowIndex, Window window, boolean setTag) {
        return getWindow(windowIndex, window, setTag, 0L);
    }

    public final boolean isLastPeriod(int periodIndex, Period period, Window window, int repeatMode, boolean shuffleModeEnabled) {
        // Can only be true for repeat mode 0, because modes 1 and 2 always yield a next window.
        return getNextPeriodIndex(periodIndex, period, window, repeatMode, shuffleModeEnabled) == -1;
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public final Pair<Integer, Long> resolvePeriodPosition(Window window, Period period, int windowIndex, long windowPositionUs, long defaultPositionProjectionUs) {
        // windowIndex must lie in 0 through windowCount-1, or checkIndex throws.
        com.google.android.exoplayer2.util.Assertions.checkIndex(windowIndex, 0, getWindowCount());
        getWindow(windowIndex, window, false, defaultPositionProjectionUs);
        // The sentinel requests the window's default position; if that is also the sentinel, no
        // position exists and null is returned.
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }
        int periodIndex = window.firstPeriodIndex;
        long periodPositionUs = windowPositionUs + window.positionInFirstPeriodUs;
        while (true) {
            long periodDurationUs = getPeriod(periodIndex, period).durationUs;
            // Stops inside the current period, at a period whose duration is the sentinel, or at
            // the window's last period. Example: 5000000 with 3000000 periods resolves to
            // firstPeriodIndex+1 at 2000000.
            if (periodDurationUs == -9223372036854775807L || periodPositionUs < periodDurationUs || periodIndex >= window.lastPeriodIndex) {
                return Pair.create(Integer.valueOf(periodIndex), Long.valueOf(periodPositionUs));
            }
            periodPositionUs -= periodDurationUs;
            periodIndex++;
        }
    }

    public final int getNextPeriodIndex(int periodIndex, Period period, Window window, int repeatMode, boolean shuffleModeEnabled) {
        int windowIndex = getPeriod(periodIndex, period).windowIndex;
        // Within a window the next period is the following index; only at the window's last period
        // does the repeat mode choose the next window's first period, or -1 when there is none.
        if (getWindow(windowIndex, window).lastPeriodIndex != periodIndex) {
            return periodIndex + 1;
        }
        int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
        if (nextWindowIndex == -1) {
            return -1;
        }
        return getWindow(nextWindowIndex, window).firstPeriodIndex;
    }
}
