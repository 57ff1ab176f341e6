/*
 * Parses a song-list JSON reply into a SongListResponse made of top-level failureType and
 * customerMessage strings plus a list of HlsAsset entries. parseSongList walks the outer object
 * and hands the songList value to parseAssets, which reads one object inside that array. Asset
 * entries are filtered by flavor. The shared cert URL, key server URL and song id are applied to
 * the kept assets only after the whole object is read, because those keys may come before or after
 * "assets". readString maps JSON nulls to a default value.
 */
package com.apple.android.music.playback.fairplay;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SongListParser {
    /**
     * Expects songList to be an array holding exactly one object; a second element makes endArray
     * throw. Returns null when the object has no "assets" key, and an empty list when no entry
     * passes the flavor filter.
     */
    public static List<HlsAsset> parseAssets(JsonReader reader) throws IOException {
        reader.beginArray();
        String certUrl = "";
        String serverUrl = "";
        long songId = 0;
        List<HlsAsset> assets = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (key.equals("hls-key-cert-url")) {
                certUrl = readString(reader, "");
            } else if (key.equals("hls-key-server-url")) {
                serverUrl = readString(reader, "");
            } else if (key.equals("songId")) {
                // A JSON null must be consumed with skipValue, because nextLong on a null token
                // throws.
                if (reader.peek() != JsonToken.NULL) {
                    songId = reader.nextLong();
                } else {
                    reader.skipValue();
                    songId = 0;
                }
            } else if (key.equals("assets")) {
                assets = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    // These are per-entry defaults. An entry missing URL keeps an empty string,
                    // and an entry missing flavor keeps "", which then fails the filter below.
                    String url = "";
                    reader.beginObject();
                    String flavor = "";
                    long fileSize = 0;
                    while (reader.hasNext()) {
                        String subkey = reader.nextName();
                        if (subkey.equals("flavor")) {
                            flavor = readString(reader, "");
                        } else if (subkey.equals("URL")) {
                            url = readString(reader, "");
                        } else if (subkey.equals("file-size")) {
                            if (reader.peek() != JsonToken.NULL) {
                                fileSize = reader.nextLong();
                            } else {
                                reader.skipValue();
                                fileSize = 0;
                            }
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    // Only assets with a "cbcp" flavor are kept
                    HlsAsset hlsAsset = null;
                    // contains matches the substring anywhere in the flavor. For example, "x-cbcp"
                    // is kept, while "" is dropped.
                    if (flavor.contains("cbcp")) {
                        hlsAsset = new HlsAsset(flavor, url, "", "", fileSize);
                    }
                    if (hlsAsset != null) {
                        assets.add(hlsAsset);
                    }
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        reader.endArray();
        if (assets != null) {
            for (HlsAsset asset : assets) {
                asset.setCertUrl(certUrl);
                asset.setKeyServerUrl(serverUrl);
                asset.setSongId(songId);
            }
        }
        return assets;
    }

    public static SongListResponse parseSongList(InputStream in) throws IOException {
        JsonReader reader = new JsonReader(new BufferedReader(new InputStreamReader(in)));
        // Stays null when the body has no songList key. For example, a body with only failureType
        // and customerMessage yields null assets.
        List<HlsAsset> assets = null;
        String failureType = "";
        String customerMessage = "";
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals("songList")) {
                    assets = parseAssets(reader);
                } else if (key.equals("failureType")) {
                    failureType = readString(reader, "");
                } else if (key.equals("customerMessage")) {
                    customerMessage = readString(reader, "");
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return new SongListResponse(assets, failureType, customerMessage);
        } finally {
            // Closes the reader and the underlying stream even when parsing throws.
            reader.close();
        }
    }

    /**
     * Consumes the value in either case, so the reader always ends up positioned at the next name.
     * nextString also returns a JSON number in its string form.
     */
    public static String readString(JsonReader reader, String defaultValue) throws IOException {
        if (reader.peek() != JsonToken.NULL) {
            return reader.nextString();
        }
        reader.skipValue();
        return defaultValue;
    }
}
