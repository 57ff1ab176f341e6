/*
 * STAND-IN for the catalog item of Apple's MusicKit playback SDK: a song of the Apple Music catalog, as
 * CatalogPlaybackQueueItemProvider reads it from the web API and MediaItemSchema stores it.
 */
package com.apple.android.music.playback.model;

/** A catalog song, streamed (endpoint 3). */
public final class StoreMediaItem implements PlayerMediaItem {
    public final String subscriptionStoreId;
    public final int type;
    public final String title;
    public final String albumTitle;
    public final String artworkUrl;
    public final String url;
    public final long duration;
    public final boolean explicitContent;
    public final boolean playableContent;

    public StoreMediaItem(String subscriptionStoreId, int type, String title, String albumTitle, String artworkUrl,
            String url, long duration, boolean explicitContent, boolean playableContent) {
        this.subscriptionStoreId = subscriptionStoreId;
        this.type = type;
        this.title = title;
        this.albumTitle = albumTitle;
        this.artworkUrl = artworkUrl;
        this.url = url;
        this.duration = duration;
        this.explicitContent = explicitContent;
        this.playableContent = playableContent;
    }

    /** The id under which the subscription streams the item. */
    public String getSubscriptionStoreId() {
        return subscriptionStoreId;
    }

    @Override
    public String getAssetId() {
        return subscriptionStoreId;
    }

    @Override
    public int getEndpointType() {
        return 3;
    }

    @Override
    public int getType() {
        return type;
    }

    /** Catalog items have no asset URL: their asset is requested from the store. */
    @Override
    public String getAssetUrl() {
        return null;
    }

    @Override
    public String getRequestParameters() {
        return null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAlbumTitle() {
        return albumTitle;
    }

    @Override
    public String getArtworkUrl() {
        return artworkUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isExplicitContent() {
        return explicitContent;
    }

    @Override
    public boolean isPlayableContent() {
        return playableContent;
    }
}
