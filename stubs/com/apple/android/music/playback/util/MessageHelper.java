/*
 * STAND-IN for the message helper of Apple's MusicKit playback SDK: a long carried by a Message in arg1 (high 32 bits)
 * and arg2 (low 32 bits), beside its obj.
 */
package com.apple.android.music.playback.util;

import android.os.Message;

/** Longs in Messages. */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static void putLong(Message message, long value) {
        message.arg1 = (int) (value >>> 32);
        message.arg2 = (int) value;
    }

    public static long getLong(Message message) {
        return ((long) message.arg1 << 32) | (message.arg2 & 0xFFFFFFFFL);
    }
}
