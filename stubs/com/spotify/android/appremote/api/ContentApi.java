/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: the content API browses a small in-memory
 * library, categories of playlists whose children are tracks, in place of the user's library in the Spotify app.
 */
package com.spotify.android.appremote.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.ListItem;
import com.spotify.protocol.types.ListItems;

/** Browses the library: the recommended categories, and the children of an item page by page. */
public class ContentApi {
    /** The kinds of recommended content; the library holds the default one. */
    public @interface ContentType {
        String DEFAULT = "default";
    }

    /** One node of the library: a category (of playlists), a playlist (of tracks) or a track (with a duration). */
    static final class Entry {
        final String uri;
        final String title;
        final String imageUri;
        final long duration;
        final List<Entry> children;
        Entry parent;

        Entry(String uri, String title, String imageUri, long duration, Entry... children) {
            this.uri = uri;
            this.title = title;
            this.imageUri = imageUri;
            this.duration = duration;
            this.children = Collections.unmodifiableList(Arrays.asList(children));
            for (Entry child : children) {
                child.parent = this;
            }
        }
    }

    /** The recommended categories of the default content type. */
    static final List<Entry> ROOTS = Arrays.asList(
        new Entry("spotify:section:on-the-road", "On the road", null, 0,
            playlist("morning-drive", "Morning Drive",
                "Open Road", 214000L, "Sunrise Lane", 187000L, "Coffee and Chrome", 243000L),
            playlist("long-haul", "Long Haul",
                "Mile Marker", 201000L, "Night Convoy", 265000L, "Service Area", 176000L, "Toll Booth Blues", 229000L)),
        new Entry("spotify:section:quiet-hours", "Quiet hours", null, 0,
            playlist("evening-calm", "Evening Calm",
                "Slow Lane", 252000L, "Last Exit", 198000L, "Headlights", 236000L)));

    private final SpotifyAppRemote remote;

    ContentApi(SpotifyAppRemote remote) {
        this.remote = remote;
    }

    /** A playlist whose tracks share its cover; the arguments after the title are pairs of track name and ms. */
    private static Entry playlist(String slug, String title, Object... tracks) {
        String imageUri = "spotify:image:" + slug;
        Entry[] entries = new Entry[tracks.length / 2];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new Entry("spotify:track:" + slug + "-" + (i + 1), (String) tracks[2 * i], imageUri,
                (Long) tracks[2 * i + 1]);
        }
        return new Entry("spotify:playlist:" + slug, title, imageUri, 0, entries);
    }

    /** The first entry of the library that matches, searched depth first. */
    static Entry find(List<Entry> entries, Predicate<Entry> match) {
        for (Entry entry : entries) {
            Entry found = match.test(entry) ? entry : find(entry.children, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListItems page(List<Entry> entries, int limit, int offset) {
        int from = Math.min(Math.max(offset, 0), entries.size());
        int to = Math.min(from + Math.max(limit, 0), entries.size());
        List<ListItem> items = new ArrayList<>();
        for (Entry entry : entries.subList(from, to)) {
            items.add(new ListItem(entry.uri, entry.uri, entry.imageUri == null ? null : new ImageUri(entry.imageUri), entry.title));
        }
        return new ListItems(items.toArray(new ListItem[0]));
    }

    public CallResult<ListItems> getRecommendedContentItems(String contentType) {
        return remote.call(() -> {
            if (!ContentType.DEFAULT.equals(contentType)) {
                throw new IllegalArgumentException("No recommended content of type " + contentType);
            }
            return page(ROOTS, ROOTS.size(), 0);
        });
    }

    /** The children of the item, from offset, at most perPage of them. */
    public CallResult<ListItems> getChildrenOfItem(ListItem item, int perPage, int offset) {
        return remote.call(() -> {
            Entry parent = find(ROOTS, entry -> entry.uri.equals(item.id));
            if (parent == null) {
                throw new IllegalArgumentException("No content item " + item.id);
            }
            return page(parent.children, perPage, offset);
        });
    }
}
