/*
 * Holds the result of SongListParser.parseSongList: the kept HLS assets, or null when the reply
 * had no song list, plus the failure type and customer message, which are empty strings when
 * absent or null.
 */
package com.apple.android.music.playback.fairplay;

import java.util.List;

public class SongListResponse {
    public List<HlsAsset> assets;
    public String failureType;
    public String customerMessage;

    public SongListResponse(List<HlsAsset> assets, String failureType, String customerMessage) {
        this.assets = assets;
        this.failureType = failureType;
        this.customerMessage = customerMessage;
    }

    public List<HlsAsset> getAssets() {
        return this.assets;
    }

    public String getFailureType() {
        return this.failureType;
    }

    public String getCustomerMessage() {
        return this.customerMessage;
    }
}
