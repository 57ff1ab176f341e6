/*
 * STAND-IN for the media item type of Apple's MusicKit playback SDK (com.apple.android.music.playback.model), with
 * the members that the SDK's queue and asset requests and the app's playback listener read. StoreMediaItem is the one
 * implementation here.
 */
package com.apple.android.music.playback.model;

/** A playable item. Types: 1 song, 2 music video, 7 an item with its own asset URL. */
public interface PlayerMediaItem {
    /** The catalog id of the item. */
    String getAssetId();

    /** 1 downloaded, 2 purchased, 3 streamed. */
    int getEndpointType();

    int getType();

    /** A URL of the asset itself (a stream or a local file), or null. */
    String getAssetUrl();

    /** Parameters of a store request for the asset, or null. */
    String getRequestParameters();

    String getTitle();

    String getAlbumTitle();

    String getArtworkUrl();

    /** The item's page on the web, or null. */
    String getUrl();

    /** In ms; 0 or less when unknown. */
    long getDuration();

    boolean isExplicitContent();

    boolean isPlayableContent();
}
