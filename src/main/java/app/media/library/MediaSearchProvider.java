/*
 * Implements search and ready-listener handling for media sources that extend it. Search picks a
 * path from the focus extra: genre, artist, album and single-media focus filter this source's own
 * items by exact metadata equality. Any other request is a free query, which either returns one
 * traffic-info replay item or filters items by title. The replay path takes the newest file in the
 * app's MediaTemp folder, looks up the replay whose url equals that file's name, and falls back to
 * errorResult. Readiness is an int state starting at 1, and addReadyListener and setState share
 * the listeners lock so waiting callbacks run once setState moves to 3 or 4.
 */
package app.media.library;

import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;

import app.data.dao.AlertDao;
import app.media.MediaType;

import app.common.android.util.extensions.MediaExtensionsKt;
import app.util.CoroutineUtils;

import com.lanrilor.RVAApplication;
import com.lanrilor.data.model.home.replay.ReplayContent;
import com.vinci.radio.R;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MediaSearchProvider implements MediaLibrary {
    /**
     * Searches this media source. Focused searches compare the requested extras with
     * each item's metadata. An unfocused [query] containing an "info traffic" keyword
     * returns the replay matching the latest file in MediaTemp, or an error item;
     * any other unfocused [query] returns the items whose title contains it.
     */
    @Override
    public List<MediaMetadataCompat> search(String query, Bundle extras) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(extras, "extras");
        List<MediaMetadataCompat> results;

        // Check if the MediaSession is requesting a specific focused search
        Object focus = extras.get(MediaStore.EXTRA_MEDIA_FOCUS);
        // Each focused branch compares with Intrinsics.areEqual, a null-safe equals: when the
        // requested extra is absent it is null, and it then matches only items that also lack that
        // metadata key.
        if (Intrinsics.areEqual(focus, MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE)) {
            Object genre = extras.get(MediaStore.EXTRA_MEDIA_GENRE);
            Log.d(CoroutineUtils.getTag(this), "Focused genre search: \'" + genre + '\'');

            List tmpResults = new ArrayList();
            // Focused searches walk this source's own items through a LocalMediaSource cast and
            // keep the matches in iteration order.
            for (Object element : (LocalMediaSource) this) {
                // The genre must match exactly, including letter case; for example, the extra
                // "Jazz" does not match an item whose GENRE is "jazz".
                if (Intrinsics.areEqual(((MediaMetadataCompat) element).getString("android.media.metadata.GENRE"), genre)) {
                    tmpResults.add(element);
                }
            }
            results = tmpResults;
        } else if (Intrinsics.areEqual(focus, MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE)) {
            Object artist = extras.get(MediaStore.EXTRA_MEDIA_ARTIST);
            Log.d(CoroutineUtils.getTag(this), "Focused artist search: \'" + artist + '\'');

            List tmpResults = new ArrayList();
            for (Object element : (LocalMediaSource) this) {
                MediaMetadataCompat it = (MediaMetadataCompat) element;
                // An item counts as by the artist if either its ARTIST or its ALBUM_ARTIST equals
                // the requested artist.
                if (Intrinsics.areEqual(it.getString("android.media.metadata.ARTIST"), artist) || Intrinsics.areEqual(it.getString("android.media.metadata.ALBUM_ARTIST"), artist)) {
                    tmpResults.add(element);
                }
            }
            results = tmpResults;
        } else if (Intrinsics.areEqual(focus, MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE)) {
            Object artist = extras.get(MediaStore.EXTRA_MEDIA_ARTIST);
            Object album = extras.get(MediaStore.EXTRA_MEDIA_ALBUM);
            Log.d(CoroutineUtils.getTag(this), "Focused album search: album=\'" + album + "\' artist=\'" + artist);

            List tmpResults = new ArrayList();
            for (Object element : (LocalMediaSource) this) {
                MediaMetadataCompat it = (MediaMetadataCompat) element;
                // Album focus adds an exact album match on top of the artist test, so both extras
                // must agree with the item.
                if ((Intrinsics.areEqual(it.getString("android.media.metadata.ARTIST"), artist) || Intrinsics.areEqual(it.getString("android.media.metadata.ALBUM_ARTIST"), artist)) && Intrinsics.areEqual(it.getString("android.media.metadata.ALBUM"), album)) {
                    tmpResults.add(element);
                }
            }
            results = tmpResults;
        } else if (Intrinsics.areEqual(focus, MediaStore.Audio.Media.ENTRY_CONTENT_TYPE)) {
            Object title = extras.get(MediaStore.EXTRA_MEDIA_TITLE);
            Object album = extras.get(MediaStore.EXTRA_MEDIA_ALBUM);
            Object artist = extras.get(MediaStore.EXTRA_MEDIA_ARTIST);
            Log.d(CoroutineUtils.getTag(this), "Focused media search: title=\'" + title + "\' album=\'" + album + "\' artist=\'" + artist);

            List tmpResults = new ArrayList();
            for (Object element : (LocalMediaSource) this) {
                MediaMetadataCompat it = (MediaMetadataCompat) element;
                // Media focus needs the artist (or album artist), the album and the title all to
                // match, so a request that lacks one of them only matches items that lack the same
                // key.
                if ((Intrinsics.areEqual(it.getString("android.media.metadata.ARTIST"), artist) || Intrinsics.areEqual(it.getString("android.media.metadata.ALBUM_ARTIST"), artist)) && Intrinsics.areEqual(it.getString("android.media.metadata.ALBUM"), album) && Intrinsics.areEqual(it.getString("android.media.metadata.TITLE"), title)) {
                    tmpResults.add(element);
                }
            }
            results = tmpResults;
        } else {
            // Requests with no focus extra, or with a focus not handled above, land here, and the
            // raw query decides between the traffic-info path and a title search.
            Log.d(CoroutineUtils.getTag(this), "Focused media search: query = \'" + query + '\'');

            // Since "info" is itself in the list and the test is a case-insensitive substring
            // check, any query that contains "info" in any case, such as "Information", takes the
            // traffic-info path.
            final Iterable<String> keywords = CollectionsKt.listOf(new String[]{"info traffic", "infos traffic", "info trafic", "infos trafic", "info"});
            boolean hasKeywords = false;
            // A blank query skips the keyword test and goes straight to the title search.
            if (!StringsKt.isBlank(query)) {
                for (String word : keywords) {
                    if (StringsKt.contains(query, word, true)) {
                        hasKeywords = true;
                        break;
                    }
                }
            }

            if (hasKeywords) {
                Log.d(CoroutineUtils.getTag(this), "Unfocused search for: \'" + query + '\'');

                // Replay audio is looked for in the MediaTemp folder under the app's internal
                // files directory.
                String filesDir = RVAApplication.getInstance().getFilesDir().getPath();
                final File mediaTempDir = new File(Intrinsics.stringPlus(filesDir, "/MediaTemp"));
                // Creating the folder when it is absent means a first search lists an empty folder
                // and ends with the error item.
                if (!mediaTempDir.exists()) {
                    mediaTempDir.mkdirs();
                }

                File[] listedFiles = mediaTempDir.listFiles();
                // A null listing (the listing failed) and an empty one both produce the single
                // error item from errorResult.
                if (listedFiles == null || listedFiles.length == 0) {
                    results = errorResult();
                } else {
                    // The folder is listed a second time, and checkNotNull throws if that second
                    // listing comes back null.
                    File[] files = mediaTempDir.listFiles();
                    Intrinsics.checkNotNull(files);

                    // Pick the most recently modified file
                    File file = (files.length == 0) ? null : files[0];
                    // A linear scan keeps the newest file by lastModified. The strict less-than
                    // keeps the earlier array entry on ties, so times 100, 300, 300 select the
                    // second file.
                    if (file != null) {
                        final int index = ArraysKt.getLastIndex(files);
                        if (index == 0) {
                            // This is only done to avoid iterating since
                            // there's only one possible value
                            // --> Nothing to do
                        } else {
                            long latest = file.lastModified();
                            for (int index2 = 1; index2 <= index; index2++) {
                                File f = files[index2];
                                long lastedited = f.lastModified();
                                if (latest < lastedited) {
                                    file = f;
                                    latest = lastedited;
                                }
                            }
                        }
                    }

                    final ReplayContent replayContent;
                    if (file == null) {
                        replayContent = null;
                    } else {
                        // The chosen file's name must equal a replay's url exactly. The first such
                        // replay from the repository wins, and no match leaves replayContent null.
                        final String fileName = file.getName();
                        Intrinsics.checkNotNullExpressionValue(fileName, "it.name");
                        ReplayContent match = null;
                        for (ReplayContent each : replayRepository.getReplayContents()) {
                            if (Intrinsics.areEqual(each.url, fileName)) {
                                match = each;
                                break;
                            }
                        }
                        replayContent = match;
                    }

                    final MediaMetadataCompat searchInfoTraffic;
                    if (replayContent == null) {
                        searchInfoTraffic = null;
                    } else {
                        // Builds a playable item from the replay, with its title, its description
                        // as both subtitle and description, and its local replay path as the media
                        // URI.
                        MediaMetadataCompat.Builder bldr = new MediaMetadataCompat.Builder();
                        // errorResult's item is given this same fixed media id, so both kinds of
                        // result share it.
                        bldr.putString("android.media.metadata.MEDIA_ID", "searchMediaId");
                        bldr.putString("android.media.metadata.TITLE", replayContent.title);
                        bldr.putString("android.media.metadata.MEDIA_URI", replayContent.localReplayPath);
                        bldr.putString("android.media.metadata.ALBUM_ART_URI", Uri.EMPTY.toString());
                        bldr.putLong("android.media.metadata.TRACK_NUMBER", 1L);
                        MediaType mType = MediaType.INFO_TRAFFIC;
                        bldr.putString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG", "info_traffic");
                        // This item is flagged as coming from search.
                        bldr.putLong("com.lanrilor.music.android.media.METADATA_IS_FROM_SEARCH_FLAG", MediaExtensionsKt.toLong(true));
                        bldr.putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", 2);
                        bldr.putString("android.media.metadata.DISPLAY_TITLE", replayContent.title);
                        bldr.putString("android.media.metadata.DISPLAY_SUBTITLE", replayContent.description);
                        bldr.putString("android.media.metadata.DISPLAY_DESCRIPTION", replayContent.description);
                        bldr.putString("android.media.metadata.DISPLAY_ICON_URI", Uri.EMPTY.toString());
                        bldr.putLong("android.media.metadata.DOWNLOAD_STATUS", 0L);

                        searchInfoTraffic = bldr.build();
                    }

                    // results is null only when no replay matched the newest file, and that case
                    // also falls back to the error item.
                    if (searchInfoTraffic != null) {
                        results = CollectionsKt.listOf(searchInfoTraffic);
                    } else {
                        results = null;
                    }

                    if (results == null) {
                        results = errorResult();
                    }
                }
            } else {
                Log.d(CoroutineUtils.getTag(this), "Unfocused search without keyword: '" + query + '\'');
                // With no keyword, each item's title is tested against the raw query, in any letter
                // case.
                List tmpResults = new ArrayList();
                for (Object element : (LocalMediaSource) this) {
                    // Browsed folders (the podcast categories) carry a display title only, and match nothing.
                    String title = ((MediaMetadataCompat) element).getString("android.media.metadata.TITLE");
                    // Containment ignores letter case, so the query "news" matches the title
                    // "Morning NEWS". An empty query is contained in every title and returns all
                    // titled items.
                    if (title != null && StringsKt.contains(title, query, true)) {
                        tmpResults.add(element);
                    }
                }

                results = tmpResults;
            }
        }
        // The traffic-info path always returns a one-element list, while the focused and title
        // branches may return an empty one.
        return results;
    }

    // States 3 and 4 are final: waiting listeners are told whether the source is ready (3)
    public final void setState(int newState) {
        // i holds the ready state 3, so listeners receive true when the new state is 3 and false
        // when it is 4.
        int i = 3;
        if (newState == 4 || newState == 3) {
            // The lock is shared with addReadyListener, so a listener is either queued before this
            // loop runs or sees the new state and is called directly; none is skipped.
            synchronized (listeners) {
                state = newState;
                Iterator<Function1<Boolean, Unit>> iter = listeners.iterator();
                while (iter.hasNext()) {
                    // Callbacks run in registration order while the lock is held.
                    iter.next().invoke(state == i);
                }
            }
        } else {
            // Any other state, such as 2, is stored without notifying anyone.
            state = newState;
        }
    }

    /**
     * Supplies the replay list whose url values are matched against MediaTemp file names in
     * search.
     */
    public final AlertDao replayRepository;
    /**
     * At 1 or 2, incoming listeners wait. At any other value, they are answered at once. The state
     * starts at 1.
     */
    public int state;
    /**
     * The event listeners that are waiting for this media source to become ready
     */
    public final List<Function1<Boolean, Unit>> listeners;

    public final String assetBaseUri;

    public MediaSearchProvider(AlertDao replayRepository) {
        this.replayRepository = replayRepository;
        this.state = 1;
        this.listeners = new ArrayList<>();

        String baseUri = "asset://";
        StringBuilder sb = new StringBuilder(baseUri);
        sb.append(RVAApplication.getInstance().getPackageName());
        sb.append('/');
        assetBaseUri = sb.toString();
    }

    @Override
    public boolean addReadyListener(final Function1<? super Boolean, Unit> performAction) {
        Intrinsics.checkNotNullParameter(performAction, "performAction");
        boolean z = false;
        synchronized (listeners) {
            int i = state;
            if (i == 1 || i == 2) {
                // Queued callbacks are called later from setState, once it moves to 3 or 4.
                listeners.add((Function1<Boolean, Unit>) performAction);
            } else {
                // For example, state 3 invokes the listener with true and state 4 with false, and
                // both return true.
                performAction.invoke(i != 4);
                z = true;
            }
        }
        return z;
    }

    /**
     * Builds the fallback result: a one-item list titled with the app's full name. Its subtitle
     * and description carry the not-found message, and its audio is the bundled asset
     * info_traffic_err.mp3 under assetBaseUri.
     */
    public final List<MediaMetadataCompat> errorResult() {
        MediaMetadataCompat.Builder bldr = new MediaMetadataCompat.Builder();
        bldr.putString("android.media.metadata.MEDIA_ID", "searchMediaId");
        bldr.putString("android.media.metadata.TITLE", RVAApplication.getInstance().getString(R.string.app_full_name));
        bldr.putString("android.media.metadata.MEDIA_URI", Intrinsics.stringPlus(assetBaseUri, "info_traffic_err.mp3"));
        bldr.putString("android.media.metadata.ALBUM_ART_URI", Uri.EMPTY.toString());
        bldr.putLong("android.media.metadata.TRACK_NUMBER", 1L);
        MediaType mType = MediaType.INFO_TRAFFIC;
        bldr.putString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG", "info_traffic");
        // Unlike the replay item, this one is flagged as not coming from search.
        bldr.putLong("com.lanrilor.music.android.media.METADATA_IS_FROM_SEARCH_FLAG", MediaExtensionsKt.toLong(false));
        bldr.putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", 2);
        bldr.putString("android.media.metadata.DISPLAY_TITLE", RVAApplication.getInstance().getString(R.string.app_full_name));
        String errMsg = RVAApplication.getInstance().getString(R.string.error_info_traffic_not_found);

        bldr.putString("android.media.metadata.DISPLAY_SUBTITLE", errMsg);
        bldr.putString("android.media.metadata.DISPLAY_DESCRIPTION", errMsg);
        bldr.putString("android.media.metadata.DISPLAY_ICON_URI", Uri.EMPTY.toString());
        bldr.putLong("android.media.metadata.DOWNLOAD_STATUS", 0L);

        return CollectionsKt.listOf(bldr.build());
    }
}
