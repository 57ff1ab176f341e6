/*
 * Int codes for how a provider's items enter the queue; source retention means the annotation is
 * dropped from class files and serves only compile-time checks.
 */
package com.apple.android.music.playback.queue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation for allowed insertion types.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PlaybackQueueInsertionType {
    int INSERTION_TYPE_NONE = 0;
    int INSERTION_TYPE_REPLACE = 1;
    int INSERTION_TYPE_AT_END = 2;
    int INSERTION_TYPE_AFTER_CURRENT_ITEM = 3;
    int INSERTION_TYPE_BEFORE_CURRENT_ITEM = 4;
    int INSERTION_TYPE_CLEAR_AND_REPLACE = 5;
    int INSERTION_TYPE_KEEP_AND_REPLACE = 6;
}
