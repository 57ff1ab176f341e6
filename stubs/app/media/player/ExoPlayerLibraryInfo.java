/*
 * STAND-IN for ExoPlayer 2.6's ExoPlayerLibraryInfo (Apple's SDK copy): the registered module names, read under the
 * class lock when the player is released.
 */
package app.media.player;

import java.util.HashSet;

/** The modules of the player library that are present: here only the core. */
public final class ExoPlayerLibraryInfo {
    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String registeredModulesString;

    static {
        registeredModules.add("goog.exo.core");
        registeredModulesString = "goog.exo.core";
    }

    private ExoPlayerLibraryInfo() {
    }
}
