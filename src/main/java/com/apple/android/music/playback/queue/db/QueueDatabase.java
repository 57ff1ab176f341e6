/*
 * Declares no fields or methods, so it holds no state or behavior.
 */
package com.apple.android.music.playback.queue.db;

public final class QueueDatabase {
}
