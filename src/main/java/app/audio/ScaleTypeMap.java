/*
 * Maps ImageView scale type ordinals to switch indexes: CENTER_CROP gives 1, CENTER_INSIDE gives
 * 2, and every other type stays 0.
 */
package app.audio;

import android.widget.ImageView;

/**
 * Maps ImageView scale types to switch case indices.
 */
public final class ScaleTypeMap {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        // Sized by the enum's value count, so any scale type's ordinal is a valid index.
        int[] map = new int[ImageView.ScaleType.values().length];
        map[ImageView.ScaleType.CENTER_CROP.ordinal()] = 1;
        map[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 2;
        $SwitchMap$android$widget$ImageView$ScaleType = map;
    }
}
