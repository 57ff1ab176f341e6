/*
 * STAND-IN for the asset cache of Apple's MusicKit playback SDK. Its entries are files in the session's cache
 * directory, named "<asset id>-<kind>-<flavor>" (kinds: 1 download, 2 purchase, 3 stream, 6 rental).
 */
package com.apple.android.music.playback.cache;

import android.net.Uri;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.model.CacheEntryInfo;
import com.apple.android.music.playback.model.PlayerMediaItem;

import java.io.File;

/** The assets kept on the device. */
public final class MediaAssetCache {
    public final ApiSession session;

    public MediaAssetCache(ApiSession session) {
        this.session = session;
    }

    /** The cached asset of one kind and flavor, or null. */
    public CacheEntryInfo findItem(long assetId, int kind, String flavor) {
        File file = new File(directory(), assetId + "-" + kind + "-" + flavor);
        if (!file.isFile()) {
            return null;
        }
        CacheEntryInfo info = new CacheEntryInfo(assetId, flavor, kind);
        info.setUrl(Uri.fromFile(file).toString());
        info.setFileSize(file.length());
        return info;
    }

    /** Whether a downloaded (kind 1) asset of the item is kept. */
    public boolean isDownloaded(PlayerMediaItem item) {
        String[] names = directory().list();
        if (names != null) {
            for (String name : names) {
                if (name.startsWith(item.getAssetId() + "-1-")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Deletes every cached asset of the item. */
    public void removeItem(PlayerMediaItem item) {
        File[] files = directory().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(item.getAssetId() + "-")) {
                    file.delete();
                }
            }
        }
    }

    private File directory() {
        File directory = new File(session.getCacheDirectory(), "assets");
        directory.mkdirs();
        return directory;
    }
}
