/*
 * Chooses which quality flavors of an asset may be requested, given the measured network
 * bandwidth. The fixed flavor lists run from highest to lowest nominal bitrate. FLAVOR_BITRATES
 * maps each flavor name to a bitrate that is compared directly with the bandwidth meter's average.
 * filterByBandwidth only tests bitrate and falls back to a single low audio flavor.
 * filterAvailable also asks the session whether each flavor is supported, and falls back to the
 * two SD video flavors. Both read the meter on every call, so their results follow the latest
 * estimate.
 */
package com.apple.android.music.playback.asset.request;

import android.content.Context;
import android.net.ConnectivityManager;

import com.apple.android.music.playback.engine.ApiSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AssetFlavorSelector {
    // === Constants ===----------------------------------------------------------------------------------------------

    public static final String[] AUDIO_FLAVORS = new String[] {
            "LWHQ",
            "LW",
            "SLW"
    };

    public static final String[] LOW_BANDWIDTH_AUDIO_FLAVORS = new String[] {
            "LW",
            "SLW"
    };

    public static final String[] VIDEO_FLAVORS = new String[] {
            "720p",
            "hdmv",
            "480p",
            "sdmv"
    };

    public static final String[] SD_VIDEO_FLAVORS = new String[] {
            "480p",
            "sdmv"
    };

    /**
     * Values are in the same unit as the meter's average, since both filters compare them
     * directly. "HQ" is in none of the lists but is the flavor given to local-file and direct-URL
     * audio entries elsewhere.
     */
    public static final Map<String, Integer> FLAVOR_BITRATES;
    static {
        // SIZE is only the initial capacity; the map grows to hold all eight entries.
        final int SIZE = 4;
        FLAVOR_BITRATES = new androidx.collection.ArrayMap<>(SIZE);
        FLAVOR_BITRATES.put("HQ", 320);
        FLAVOR_BITRATES.put("LWHQ", 320);
        FLAVOR_BITRATES.put("LW", 128);
        FLAVOR_BITRATES.put("SLW", 64);

        FLAVOR_BITRATES.put("720p", 5000);
        FLAVOR_BITRATES.put("hdmv", 5000);
        FLAVOR_BITRATES.put("480p", 3000);
        FLAVOR_BITRATES.put("sdmv", 3000);
    }

    // === Members ===------------------------------------------------------------------------------------------------

    public final ApiSession player;

    public final ConnectivityManager connectivityManager;
    public final NetworkBandwidthMeter bandwidthMonitor;

    // === AssetFlavorSelector ===------------------------------------------------------------------------------------

    public AssetFlavorSelector(ApiSession player, NetworkBandwidthMeter bandwidthMonitor) {
        this.player = player;
        this.bandwidthMonitor = bandwidthMonitor;

        this.connectivityManager = (ConnectivityManager) player.getContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Drops each flavor whose known bitrate exceeds the average bandwidth and keeps names missing
     * from FLAVOR_BITRATES, preserving input order. Example: with an average of 200 and
     * AUDIO_FLAVORS, LWHQ (320) is dropped while LW (128) and SLW (64) are kept.
     */
    public final String[] filterByBandwidth(String[] flavors) {
        long networkBandwidthKbs = bandwidthMonitor.averageBitrate();
        if (networkBandwidthKbs == -1L) {
            // No bandwidth estimate yet, so keep every flavor
            return flavors;
        }

        final List<String> newFlavorSet = new ArrayList<>(flavors.length);
        for (String flavor : flavors) {
            Integer bitrate = FLAVOR_BITRATES.get(flavor);
            if (bitrate != null && bitrate > networkBandwidthKbs) {
                continue;
            }

            newFlavorSet.add(flavor);
        }

        // If no flavors were accepted, fall back to SLW
        if (newFlavorSet.isEmpty()) {
            // Keeps the result from ever being empty. With an average of 50, all three audio
            // flavors exceed it, so the result is {"SLW"} even though its 64 is still above the
            // estimate.
            newFlavorSet.add("SLW");
        }

        return newFlavorSet.toArray(new String[newFlavorSet.size()]);
    }

    /**
     * Applies the same bitrate test as filterByBandwidth, but only once an estimate exists. It
     * also removes every flavor the session reports as unsupported, and that check runs whether or
     * not there is an estimate.
     */
    public final String[] filterAvailable(String[] flavors) {
        long networkBandwidthKbs = bandwidthMonitor.averageBitrate();

        // Filter out flavors not available and also those that require too much bandwidth
        final List<String> newFlavorSet = new ArrayList<>(flavors.length);
        for (String flavor : flavors) {
            Integer bitrate = FLAVOR_BITRATES.get(flavor);

            if (!this.player.isFlavorSupported(flavor)) {
                continue;
            }

            if ((networkBandwidthKbs != -1L) && bitrate != null && (bitrate > networkBandwidthKbs)) {
                continue;
            }

            newFlavorSet.add(flavor);
        }

        // If nothing is left, use the SD video flavors (480p/sdmv)
        if (newFlavorSet.isEmpty()) {
            // This fallback ignores both support and bandwidth. With an average of 1000 and
            // VIDEO_FLAVORS, it returns 480p and sdmv although both are rated 3000.
            newFlavorSet.add("480p");
            newFlavorSet.add("sdmv");
        }

        return newFlavorSet.toArray(new String[newFlavorSet.size()]);
    }
}
