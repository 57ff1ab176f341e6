/*
 * STAND-IN for the catalog queue item provider of Apple's MusicKit playback SDK: the songs of the Apple Music catalog
 * named by their ids. It loads them from the web API, GET <host>v1/catalog/<storefront>/songs?ids=.. with the
 * session's developer and user tokens; the host is the setting (system property) "backend.url" when set, as for the
 * app's own web API calls, else https://api.music.apple.com/. Loaded songs are stored in the queue database through
 * the SDK's ProviderMediaItemDao, and read back from it when the web API cannot be reached.
 */
package com.apple.android.music.playback.queue;

import android.database.Cursor;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.JsonReader;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.model.StoreMediaItem;
import com.apple.android.music.playback.queue.db.ProviderMediaItemDao;
import com.apple.android.music.playback.reporting.PlaybackReporter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/** Catalog songs by id, in the order given. */
public final class CatalogPlaybackQueueItemProvider implements PlaybackQueueItemProvider {
    private static final String API_HOST = "https://api.music.apple.com/";

    public static final Parcelable.Creator<CatalogPlaybackQueueItemProvider> CREATOR =
            new Parcelable.Creator<CatalogPlaybackQueueItemProvider>() {
                @Override
                public CatalogPlaybackQueueItemProvider createFromParcel(Parcel source) {
                    CatalogPlaybackQueueItemProvider provider =
                            new CatalogPlaybackQueueItemProvider(source.readInt(), source.createStringArray());
                    provider.providerId = source.readInt();
                    provider.currentIndex = source.readInt();
                    return provider;
                }

                @Override
                public CatalogPlaybackQueueItemProvider[] newArray(int size) {
                    return new CatalogPlaybackQueueItemProvider[size];
                }
            };

    private int mediaType;
    private String[] ids;
    private int providerId = -1;
    private int currentIndex;
    private boolean shuffle;
    private volatile List<StoreMediaItem> items = Collections.emptyList();
    private volatile boolean loaded;

    /** For deserialisation. */
    public CatalogPlaybackQueueItemProvider() {
        this(1, new String[0]);
    }

    CatalogPlaybackQueueItemProvider(int mediaType, String[] ids) {
        this.mediaType = mediaType;
        this.ids = ids;
    }

    @Override
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    @Override
    public int getProviderId() {
        return providerId;
    }

    @Override
    public PlayerMediaItem getItem(int providerIndex) {
        List<StoreMediaItem> items = this.items;
        return providerIndex >= 0 && providerIndex < items.size() ? items.get(providerIndex) : null;
    }

    @Override
    public void reportItem(PlaybackReporter reporter, int providerIndex) {
        PlayerMediaItem item = getItem(providerIndex);
        if (item != null) {
            reporter.report(item);
        }
    }

    @Override
    public void load(final PlaybackQueue queue, final ApiSession session, ExecutorService executor, final Handler handler,
            final ProviderListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ProviderMediaItemDao dao = new ProviderMediaItemDao(queue);
                IOException error = null;
                try {
                    items = fetch(session);
                    List<StoreMediaItem> found = new ArrayList<>();
                    for (StoreMediaItem item : items) {
                        if (item != null) {
                            found.add(item);
                        }
                    }
                    dao.deleteItems(CatalogPlaybackQueueItemProvider.this);
                    dao.insertItems(CatalogPlaybackQueueItemProvider.this, found);
                } catch (IOException e) {
                    List<StoreMediaItem> stored = readStored(dao);
                    if (stored.isEmpty()) {
                        error = e;
                    } else {
                        items = stored;
                    }
                }
                final IOException loadError = error;
                loaded = loadError == null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadError == null) {
                            listener.onPrepared(CatalogPlaybackQueueItemProvider.this);
                        } else {
                            listener.onLoadError(CatalogPlaybackQueueItemProvider.this, loadError);
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The index to start from: -1, the first playable song. */
    @Override
    public int getSize() {
        return -1;
    }

    /** The number of songs the queue takes from this provider. */
    @Override
    public int getSourceType() {
        return items.size();
    }

    @Override
    public boolean isAvailable(int providerIndex) {
        PlayerMediaItem item = getItem(providerIndex);
        return item != null && item.isPlayableContent();
    }

    @Override
    public String getName() {
        return "catalog:" + TextUtils.join(",", ids);
    }

    /** Catalog songs are not revised: -1. */
    @Override
    public int getRevision() {
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaType);
        dest.writeStringArray(ids);
        dest.writeInt(providerId);
        dest.writeInt(currentIndex);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(mediaType);
        out.writeObject(ids);
        out.writeInt(providerId);
        out.writeInt(currentIndex);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        mediaType = in.readInt();
        ids = (String[]) in.readObject();
        providerId = in.readInt();
        currentIndex = in.readInt();
    }

    /** The songs in the order of ids; null where the catalog has none. */
    private List<StoreMediaItem> fetch(ApiSession session) throws IOException {
        List<String> wanted = new ArrayList<>();
        for (String id : ids) {
            if (id != null && !id.isEmpty()) {
                wanted.add(id);
            }
        }
        String url = System.getProperty("backend.url", API_HOST) + "v1/catalog/" + session.getStoreFront()
                + "/songs?ids=" + TextUtils.join(",", wanted);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + session.getDeveloperToken());
        connection.setRequestProperty("Music-User-Token", session.getUserToken());
        Map<String, StoreMediaItem> byId = new HashMap<>();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("Catalog request failed with HTTP " + connection.getResponseCode());
            }
            try (JsonReader reader = new JsonReader(new InputStreamReader(connection.getInputStream(),
                    StandardCharsets.UTF_8))) {
                reader.beginObject();
                while (reader.hasNext()) {
                    if ("data".equals(reader.nextName())) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            StoreMediaItem item = readSong(reader);
                            byId.put(item.getSubscriptionStoreId(), item);
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            }
        } finally {
            connection.disconnect();
        }
        List<StoreMediaItem> songs = new ArrayList<>(wanted.size());
        for (String id : wanted) {
            songs.add(byId.get(id));
        }
        return songs;
    }

    /** One song resource: its id and attributes; a song is playable when it has play parameters. */
    private StoreMediaItem readSong(JsonReader reader) throws IOException {
        String id = null;
        String title = null;
        String albumTitle = null;
        String artworkUrl = null;
        String url = null;
        long duration = 0L;
        boolean explicit = false;
        boolean playable = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("id".equals(name)) {
                id = reader.nextString();
            } else if ("attributes".equals(name)) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String attribute = reader.nextName();
                    if ("name".equals(attribute)) {
                        title = reader.nextString();
                    } else if ("albumName".equals(attribute)) {
                        albumTitle = reader.nextString();
                    } else if ("durationInMillis".equals(attribute)) {
                        duration = reader.nextLong();
                    } else if ("url".equals(attribute)) {
                        url = reader.nextString();
                    } else if ("contentRating".equals(attribute)) {
                        explicit = "explicit".equals(reader.nextString());
                    } else if ("playParams".equals(attribute)) {
                        playable = true;
                        reader.skipValue();
                    } else if ("artwork".equals(attribute)) {
                        artworkUrl = readArtworkUrl(reader);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new StoreMediaItem(id, mediaType, title, albumTitle, artworkUrl, url, duration, explicit, playable);
    }

    /** The artwork URL template with its {w} and {h} set to the artwork's size. */
    private static String readArtworkUrl(JsonReader reader) throws IOException {
        String template = null;
        int width = 0;
        int height = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("url".equals(name)) {
                template = reader.nextString();
            } else if ("width".equals(name)) {
                width = reader.nextInt();
            } else if ("height".equals(name)) {
                height = reader.nextInt();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return template == null ? null
                : template.replace("{w}", Integer.toString(width)).replace("{h}", Integer.toString(height));
    }

    /** The songs this provider stored in the queue database, in their order. */
    private List<StoreMediaItem> readStored(ProviderMediaItemDao dao) {
        List<StoreMediaItem> stored = new ArrayList<>();
        Cursor cursor = dao.queryItems(this);
        if (cursor == null) {
            return stored;
        }
        try {
            while (cursor.moveToNext()) {
                stored.add(new StoreMediaItem(
                        Long.toString(cursor.getLong(cursor.getColumnIndexOrThrow("store_id"))),
                        cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("album_title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("artwork_url")),
                        cursor.getString(cursor.getColumnIndexOrThrow("url")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("explicit")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("playable")) != 0));
            }
        } finally {
            cursor.close();
        }
        return stored;
    }

    /** Builds catalog providers. */
    public static final class Builder {
        private int mediaType = 1;
        private String[] ids = new String[0];

        /** The songs (media type 1) with these catalog ids. */
        public Builder items(int mediaType, String... ids) {
            this.mediaType = mediaType;
            this.ids = ids.clone();
            return this;
        }

        public CatalogPlaybackQueueItemProvider build() {
            return new CatalogPlaybackQueueItemProvider(mediaType, ids);
        }
    }
}
