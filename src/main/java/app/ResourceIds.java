/*
 * Holds three public int arrays of four, five and six fixed IDs; final fixes each array reference,
 * while its elements stay writable.
 */
package app;

public final class ResourceIds {
    public static final int[] toolbarIds =
        new int[]{2130903149, 2130903160, 2130903163, 2130903164};
    public static final int[] tabIds =
        new int[]{2130903279, 2130903280, 2130903281, 2130903465,
            2130903587};
    public static final int[] iconIds = new int[]{2130903103, 2130903175,
            2130903398, 2130903399, 2130903400,
            2130903535};
}
