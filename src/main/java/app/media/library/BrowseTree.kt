/*
 * Serves the children of each media ID for a media browser. The constructor builds a root list of
 * four browsable folders and groups source items by album into four named folders. get compares
 * each parent ID without regard to case and routes it to a fetch method, which queries the source
 * when it is a LocalMediaSource and keeps results in the private lists and maps. Every fetched
 * list passes through mergeAndReturn, which adds items the source has not seen. Traffic category
 * items can only be reached after the traffic folder itself has been fetched, because that fetch
 * fills the per-category map.
 */
package app.media.library

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import app.media.PodcastSource
import com.vinci.radio.R
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * Builds the browsable media hierarchy: the root menus plus the live, podcast,
 * traffic and web radio folders, fetched lazily from the music source.
 */
class BrowseTree(
    private val appContext: Context,
    private val musicSource: MusicSource
) {

    /**
     * Keyed by parent media ID: "/" holds the root folders, and each of the four folder IDs holds
     * the source items whose album equals that ID. get reads this map only for IDs it does not
     * route to a fetch method.
     */
    private val browseTree: MutableMap<String?, MutableList<MediaMetadataCompat>?> = mutableMapOf()
    private var liveAlbums: List<MediaMetadataCompat> = listOf()
    private var replayAlbums: List<MediaMetadataCompat> = listOf()
    private var nativeAlbums: List<MediaMetadataCompat> = listOf()
    private var trafficsAlbums: List<MediaMetadataCompat> = listOf()
    private var webRadioAlbums: List<MediaMetadataCompat> = listOf()
    /**
     * Cache of podcast items per category ID, filled by fetchPodcastByCategory and kept for the
     * life of this instance.
     */
    private var tracksByAlbum: MutableMap<String, List<MediaMetadataCompat>?> = mutableMapOf()
    /**
     * Maps a traffic category's object ID to its items. fetchTrafficCategories writes it and get
     * reads it for "__TRAFFIC__$" IDs. Each fetch overwrites entries but never removes them, so
     * categories from earlier fetches stay reachable.
     */
    private var lastByPodcastId : MutableMap<String, List<MediaMetadataCompat>?> = mutableMapOf()

    init {
        // ROOT menus
        val rootList = browseTree["/"] ?: mutableListOf()

        // Live folder
        val liveMenu = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__LIVE__")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, appContext.getString(R.string.live_album_title))
            putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                ResourceUris.artUriPrefix + appContext.resources.getResourceEntryName(R.drawable.ic_radio_logo)
            )
            // This flags entry marks the folder as browsable rather than playable, so a client
            // asks get for its children.
            putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong())
        }.build()
        rootList += liveMenu

        // Podcasts and Categories
        val podCastCategoryMenu = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__CATEGORIES__")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, appContext.getString(R.string.podcast_categories_album_title))
            putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                ResourceUris.artUriPrefix + appContext.resources.getResourceEntryName(R.drawable.ic_podcast)
            )
            putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong())
        }.build()
        rootList += podCastCategoryMenu

        // Traffic folder
        val trafficMenu = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__TRAFFICS__")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, appContext.getString(R.string.traffic_album_title))
            putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                ResourceUris.artUriPrefix + appContext.resources.getResourceEntryName(R.drawable.ic_flash_info)
            )
            putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong())
        }.build()
        rootList += trafficMenu

        // Web radio folder
        val webRadioMenu = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__WEB_RADIO__")
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, appContext.getString(R.string.web_radio_album_title))
            putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                ResourceUris.artUriPrefix + appContext.resources.getResourceEntryName(R.drawable.ic_music_menu)
            )
            putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong())
        }.build()
        rootList += webRadioMenu

        browseTree["/"] = rootList

        // Named folders
        val liveArray: MutableList<MediaMetadataCompat> = mutableListOf()
        // Each of the four passes scans the whole source and keeps only items whose URL-encoded
        // album equals the folder ID exactly. Encoding leaves letters and underscores unchanged,
        // so "__LIVE__" matches itself, while an album such as "Live Show" encodes to "Live+Show"
        // and matches no folder. An item with no album also matches none.
        musicSource.forEach { item ->
            val safeAlbum = if (Charset.isSupported("UTF-8"))
                URLEncoder.encode(item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: "", "UTF-8")
            else
                URLEncoder.encode(item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: "")
            when (safeAlbum) {
                "__LIVE__" -> liveArray += item
            }
        }

        val categoriesArray: MutableList<MediaMetadataCompat> = mutableListOf()
        musicSource.forEach { item ->
            val safeAlbum = if (Charset.isSupported("UTF-8"))
                URLEncoder.encode(item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: "", "UTF-8")
            else
                URLEncoder.encode(item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: "")
            when (safeAlbum) {
                "__CATEGORIES__" -> categoriesArray += item
            }
        }

        val trafficArray: MutableList<MediaMetadataCompat> = mutableListOf()
        musicSource.forEach { item ->
            val safeAlbum = if (Charset.isSupported("UTF-8"))
                URLEncoder.encode(item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: "", "UTF-8")
            else
                URLEncoder.encode(item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: "")
            when (safeAlbum) {
                "__TRAFFICS__" -> trafficArray += item
            }
        }

        val webRadioArray: MutableList<MediaMetadataCompat> = mutableListOf()
        musicSource.forEach { item ->
            val safeAlbum = if (Charset.isSupported("UTF-8"))
                URLEncoder.encode(item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: "", "UTF-8")
            else
                URLEncoder.encode(item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) ?: "")
            when (safeAlbum) {
                "__WEB_RADIO__" -> webRadioArray += item
            }
        }

        // Copies are stored, so the map owns lists separate from the local builders.
        browseTree["__LIVE__"] = liveArray.toMutableList()
        browseTree["__CATEGORIES__"] = categoriesArray.toMutableList()
        browseTree["__TRAFFICS__"] = trafficArray.toMutableList()
        browseTree["__WEB_RADIO__"] = webRadioArray.toMutableList()
    }

    /**
     * Always true; no code here changes it.
     */
    val browsable: Boolean = true

    // Adds the items not yet known to the local source, then marks it initialized.
    private fun mergeAndReturn(items: List<MediaMetadataCompat>): MutableList<MediaMetadataCompat> {
        // The returned list is a copy, so callers can change it without affecting the input. The
        // metadata objects inside are still shared.
        val ls = items.toMutableList()
        val asLocal = musicSource as? LocalMediaSource
        if (asLocal != null) {
            for (new in ls) {
                // An item counts as known only when both its media ID and its media type flag
                // match an existing item. The same ID with a different type is added as a separate
                // entry. Each new item is checked by a linear scan of the source.
                val existsInSource = asLocal.mediaItems.any {
                    it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == new.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) &&
                            it.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == new.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG")
                }
                if (!existsInSource) {
                    // mediaItems grows inside this loop, so a duplicate appearing later in the
                    // same batch is also skipped.
                    asLocal.mediaItems += new
                }
            }
            // 3: initialized state
            asLocal.setState(3)
        }
        // Returned unchanged when the source is not a LocalMediaSource; in that case nothing is
        // merged and the state is not set.
        return ls
    }

    suspend fun get(parentId: String): MutableList<MediaMetadataCompat>? {
        // All comparisons ignore case, so "__live__" also routes here.
        if (parentId.equals("__LIVE__", true)) {
            return mergeAndReturn(fetchLive())
        } else if (parentId.equals("__CATEGORIES__", true)) {
            // These two subfolders are rebuilt on every call and not cached. Their IDs route to
            // the replay and native branches below.
            val dynamicItems = mutableListOf<MediaMetadataCompat>().apply {
                add(MediaMetadataCompat.Builder().apply {
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__CATEGORIES_REPLAY__")
                    putString(
                        MediaMetadataCompat.METADATA_KEY_TITLE,
                        appContext.getString(R.string.podcast_categories_replay_album_title)
                    )
                    putString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        ResourceUris.artUriPrefix + appContext.resources.getResourceEntryName(R.drawable.ic_radio_logo)
                    )
                    putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong())
                }.build())

               add(MediaMetadataCompat.Builder().apply {
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "__CATEGORIES_NATIVE__")
                    putString(
                        MediaMetadataCompat.METADATA_KEY_TITLE,
                        appContext.getString(R.string.podcast_categories_native_album_title)
                    )
                    putString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        ResourceUris.artUriPrefix + appContext.resources.getResourceEntryName(R.drawable.ic_radio_logo)
                    )
                    putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong())
                }.build())
            }

            return mergeAndReturn(dynamicItems)
        }else if (parentId.equals("__CATEGORIES_REPLAY__", true)) {
            return mergeAndReturn(fetchPodcastsReplay())
        }else if (parentId.equals("__CATEGORIES_NATIVE__", true)) {
            return mergeAndReturn(fetchPodcastsNative())
        } else if (parentId.equals("__TRAFFICS__", true)) {
            // The exact "__TRAFFICS__" test comes before the "__TRAFFIC__$" prefix test, and the
            // dollar sign keeps the two apart.
            return mergeAndReturn(fetchTrafficCategories())
        } else if (parentId.startsWith("__TRAFFIC__$", true)) {
            // Items of one traffic category, cached by fetchTrafficCategories
            val id = parentId.substring(parentId.indexOf('$') + 1)
            // The key is the text after the first dollar sign, so "__TRAFFIC__$a$b" looks up
            // "a$b". Before the traffic folder is fetched, the lookup misses and an empty list is
            // merged.
            return mergeAndReturn(lastByPodcastId[id] ?: emptyList())
        } else if (parentId.startsWith("__CATEGORY__$", true)) {
            // Parsed the same way, so "__CATEGORY__$news" fetches category "news".
            val id = parentId.substring(parentId.indexOf('$') + 1)
            return mergeAndReturn(fetchPodcastByCategory(id))
        } else if (parentId.equals("__WEB_RADIO__", true)) {
            return mergeAndReturn(fetchWebRadio())
        } else {
            // This result skips mergeAndReturn. It returns the root folders for "/" and null for
            // an ID the map lacks.
            return browseTree[parentId]
        }
    }

    /**
     * With a LocalMediaSource this refetches on every call. Otherwise it returns the last stored
     * list, which starts empty.
     */
    suspend fun fetchLive(): List<MediaMetadataCompat> {
        val live = musicSource as? LocalMediaSource
        if(live != null){
            liveAlbums = live.fetchLive();
        }
           return liveAlbums
    }

    suspend fun fetchPodcastByCategory(category: String): List<MediaMetadataCompat> {
        val categories = musicSource as? LocalMediaSource
        if(categories != null){
            // Fetches when the category is absent or its cached list is empty. A non-empty list is
            // never refreshed. A stored null is not refetched either and yields an empty list
            // below.
            if (!tracksByAlbum.keys.contains(category) || tracksByAlbum[category]?.isEmpty() == true) {
                val forCategory = categories.fetchPodcastsByCategory(category)
                tracksByAlbum[category] = forCategory
            }
        }
        return tracksByAlbum[category] ?: emptyList()
    }

    suspend fun fetchPodcastsNative(): List<MediaMetadataCompat> {
        // The result is cached only once non-empty, so an empty result is fetched again on the
        // next call.
        if(nativeAlbums.isEmpty()){
            val categories = musicSource as? LocalMediaSource
            if(categories != null){
                nativeAlbums = categories.fetchPodcastsCategories(PodcastSource.NATIVE)
            }
        }
        return nativeAlbums
    }

    suspend fun fetchPodcastsReplay(): List<MediaMetadataCompat> {
        // Same caching as fetchPodcastsNative, but it uses PodcastSource.REPLAY and a separate
        // list.
        if(replayAlbums.isEmpty()){
            val categories = musicSource as? LocalMediaSource
            if(categories != null){
                replayAlbums = categories.fetchPodcastsCategories(PodcastSource.REPLAY)
            }
        }
        return replayAlbums
    }

    @SuppressLint("NewApi")
    suspend fun fetchTrafficCategories(): List<MediaMetadataCompat> {
        val traffs = musicSource as? LocalMediaSource
        if(traffs != null){
            // Refetched on every call. The returned map's keys become the folder list, and each
            // key's value is the item list for that category.
            val trs = traffs.fetchTrafficCategories();
            trafficsAlbums = trs.keys.toList()
            trs.keys.forEach { track ->
                val id = track.getString("com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG")!!
                    lastByPodcastId[id] = trs[track]!!
            }
        }
        return trafficsAlbums
    }

    /**
     * Cached once non-empty; an empty result is fetched again on the next call.
     */
    suspend fun fetchWebRadio(): List<MediaMetadataCompat> {
        if (webRadioAlbums.isEmpty()) {
            val webRadio = musicSource as? LocalMediaSource
            if (webRadio != null) {
                webRadioAlbums = webRadio.fetchWebRadio()
            }
        }
        return webRadioAlbums
    }


}
