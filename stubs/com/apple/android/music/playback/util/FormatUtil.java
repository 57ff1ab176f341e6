/*
 * STAND-IN for the format helper of Apple's MusicKit playback SDK, with which AudioRenderer decides whether a new
 * input format needs the decoder to be configured again.
 */
package com.apple.android.music.playback.util;

import app.media.player.Format;

import java.util.Arrays;
import java.util.Objects;

/** Format comparisons. */
public final class FormatUtil {
    private FormatUtil() {
    }

    /** Equal for the decoder: same sample MIME type, codecs and initialization data. */
    public static boolean areFormatsEqual(Format a, Format b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || !Objects.equals(a.sampleMimeType, b.sampleMimeType)
                || !Objects.equals(a.codecs, b.codecs) || a.initializationData.size() != b.initializationData.size()) {
            return false;
        }
        for (int i = 0; i < a.initializationData.size(); i++) {
            if (!Arrays.equals(a.initializationData.get(i), b.initializationData.get(i))) {
                return false;
            }
        }
        return true;
    }
}
