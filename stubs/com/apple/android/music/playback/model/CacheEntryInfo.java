/*
 * STAND-IN for the asset description of Apple's MusicKit playback SDK, as the asset requests build it and
 * MediaAssetCache keeps it.
 */
package com.apple.android.music.playback.model;

/**
 * Where the asset of an item in one flavor is, and how big it is. Kinds: 1 download, 2 purchase, 3 stream, 6 rental.
 */
public final class CacheEntryInfo {
    public final long assetId;
    public final String flavor;
    public final int kind;
    public String url;
    public long fileSize;

    public CacheEntryInfo(long assetId, String flavor, int kind) {
        this.assetId = assetId;
        this.flavor = flavor;
        this.kind = kind;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
