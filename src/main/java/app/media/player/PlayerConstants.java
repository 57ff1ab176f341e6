/*
 * Player-wide constants plus conversions between microseconds and milliseconds that preserve
 * sentinel values.
 */
package app.media.player;

import com.google.android.exoplayer2.util.Util;
import java.util.UUID;

public final class PlayerConstants {
    public static final int DEFAULT_BUFFER_SEGMENT_SIZE = (Util.SDK_INT >= 23 ? 6396 : 1020);
    public static final UUID UUID_NIL = new UUID(0, 0);
    public static final UUID UUID_PRIMARY;

    static {
        new UUID(1186680826959645954L, -5988876978535335093L);
        new UUID(-2129748144642739255L, 8654423357094679310L);
        UUID_PRIMARY = new UUID(-1301668207276963122L, -6645017420763422227L);
        new UUID(-7348484286925749626L, -6083546864340672619L);
    }

    public static long usToMs(long timeUs) {
        // The two sentinels -9223372036854775807 and Long.MIN_VALUE pass through unchanged. Any
        // other value is converted with truncation toward zero, so 2500999 us becomes 2500 ms.
        return (timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE) ? timeUs : timeUs / 1000;
    }

    public static long msToUs(long j) {
        // Same sentinel rule as usToMs; 2500 ms becomes 2500000 us.
        return (j == -9223372036854775807L || j == Long.MIN_VALUE) ? j : j * 1000;
    }
}
