/*
 * Holds one playable asset's media URL and file size, plus the certificate and key server URLs
 * that SongListParser assigns after parsing.
 */
package com.apple.android.music.playback.fairplay;

public class HlsAsset {
    public long fileSize;
    /**
     * Both URL fields stay empty until setKeyServerUrl and setCertUrl are called, as
     * SongListParser does for each asset it keeps.
     */
    public String keyServerUrl = "";
    public String url;
    public String certUrl = "";

    public HlsAsset(String flavor, String url, String keyServerUrl, String certUrl, long fileSize) {
        this.url = url;
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return this.url;
    }

    public void setSongId(long songId) {
    }

    public void setCertUrl(String certUrl) {
        this.certUrl = certUrl;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setKeyServerUrl(String keyServerUrl) {
        this.keyServerUrl = keyServerUrl;
    }

    public String getCertUrl() {
        return this.certUrl;
    }

    public String getKeyServerUrl() {
        return this.keyServerUrl;
    }
}
