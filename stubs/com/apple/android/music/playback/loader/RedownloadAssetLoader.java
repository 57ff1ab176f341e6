/*
 * STAND-IN for the store asset loader of Apple's MusicKit playback SDK. There is no store here: assets are asked of
 * the host that the setting (system property) "applemusic.asset.url" names, as GET <url><action>?id=..&flavors=..,
 * whose reply is a song list (read with the SDK's SongListParser). Without the setting, the load fails.
 */
package com.apple.android.music.playback.loader;

import android.text.TextUtils;

import com.apple.android.music.playback.fairplay.HlsAsset;
import com.apple.android.music.playback.fairplay.SongListParser;
import com.apple.android.music.playback.fairplay.SongListResponse;
import com.apple.android.music.playback.model.CacheEntryInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Loads the asset of a purchased item (kind 2). */
public final class RedownloadAssetLoader {
    public final String action;
    public final long assetId;
    public final String requestParameters;

    public RedownloadAssetLoader(String action, long assetId, String requestParameters) {
        this.action = action;
        this.assetId = assetId;
        this.requestParameters = requestParameters;
    }

    public CacheEntryInfo load(String[] flavors) throws IOException {
        return fetch(action, assetId, requestParameters, flavors, 2);
    }

    /** The first asset of the reply, labelled with the first flavor asked for. */
    static CacheEntryInfo fetch(String action, long assetId, String requestParameters, String[] flavors, int kind)
            throws IOException {
        String base = System.getProperty("applemusic.asset.url");
        if (base == null || base.isEmpty()) {
            throw new IOException("No asset host: the setting applemusic.asset.url is not set");
        }
        String query = "?id=" + assetId + "&flavors=" + URLEncoder.encode(TextUtils.join(",", flavors), "UTF-8")
                + (requestParameters == null || requestParameters.isEmpty() ? "" : "&" + requestParameters);
        HttpURLConnection connection = (HttpURLConnection) new URL(base + action + query).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("Asset request failed with HTTP " + connection.getResponseCode());
            }
            SongListResponse response;
            try (InputStream in = connection.getInputStream()) {
                response = SongListParser.parseSongList(in);
            }
            if (response.getAssets() == null || response.getAssets().isEmpty()) {
                throw new IOException("No asset: " + response.getFailureType() + " " + response.getCustomerMessage());
            }
            HlsAsset asset = response.getAssets().get(0);
            CacheEntryInfo info = new CacheEntryInfo(assetId, flavors[0], kind);
            info.setUrl(asset.getUrl());
            info.setFileSize(asset.getFileSize());
            return info;
        } finally {
            connection.disconnect();
        }
    }
}
