/*
 * STAND-IN for the FootHillConfig binding of Apple's FairPlay library, which no registry serves: FairPlay is set up
 * once with the device's id (Settings.Secure.ANDROID_ID), which it keeps.
 */
package com.apple.android.music.foothill.javanative;

/** The FairPlay device configuration. */
public final class FootHillConfig {
    private static volatile String deviceId;

    private FootHillConfig() {
    }

    public static void config(String deviceId) {
        FootHillConfig.deviceId = deviceId;
    }
}
