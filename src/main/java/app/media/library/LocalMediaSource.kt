/*
 * Turns live streams, podcasts, podcast categories, web radios and traffic info from the data
 * repositories into MediaMetadataCompat items for a media browser, and keeps a list of items that
 * callers iterate over. Each fetch method reads its repository on the scheduler's primary
 * dispatcher, builds one metadata item per record, and returns an empty result instead of throwing
 * when anything fails. The iterated list is separate from these fetches: addItem replaces its
 * contents with one item per media uri, refresh empties it, and both then set the state to 3 (it
 * starts at 2 from the constructor).
 */
package app.media.library

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_NUM_TRACKS
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER
import app.callbacks.PairProvider
import app.data.dao.AlertDao
import app.data.dao.CategoriesDao
import app.data.dao.InfoDao
import app.data.dao.LiveDao
import app.data.dao.PodcastDao
import app.data.dao.WebRadioDao
import app.data.dao.ZoneDao
import app.media.MediaType
import app.media.PodcastSource
import app.media.metadata.TrafficMediaKt
import app.media.session2.MediaPatterns
import app.media.library.DefaultArtOptions.defaultArtOptions as glideOptions
import app.util.logD as logDebug
import app.util.tagOf as tag
import androidx.core.net.toUri
import app.state.LocationHelper
import com.bumptech.glide.RequestManager
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.home.replay.ReplayContent
import com.lanrilor.data.model.info.InfoGroup
import com.vinci.radio.R
import kotlinx.coroutines.withContext

/**
 * Only replayRepository is passed on to MediaSearchProvider instead of being kept as a property,
 * so code below that names it reaches the member inherited from the parent class.
 */
class LocalMediaSource(
    private val schedulerProvider: PairProvider,
    private val glideLazy: dagger.Lazy<RequestManager>,
    private val podcastRepository: PodcastDao,
    private val liveRepository: LiveDao,
    private val categoriesRepository: CategoriesDao,
    private val userRepository: ZoneDao,
    private val infoRepository: InfoDao,
    private val webRadioRepository: WebRadioDao,
    private val locationHelper: LocationHelper,
    replayRepository: AlertDao
) : MediaSearchProvider(replayRepository), MusicSource {

    /**
     * Backs iterator(), so anything iterating this source sees exactly what the last addItem
     * stored, or nothing after refresh.
     */
    val mediaItems = ArrayList<MediaMetadataCompat>()

    /**
     * The state starts at 2 until refresh or addItem moves it to 3.
     */
    init {
        setState(2)
    }

    override fun iterator(): MutableIterator<MediaMetadataCompat> = mediaItems.iterator()

    /**
     * Only the repository call runs on the primary dispatcher; mapping runs in the caller's
     * context. Any Throwable from the call or the mapping is logged and turns the whole result
     * into an empty list, never a partial one.
     */
    suspend fun fetchLive(): List<MediaMetadataCompat> {
        return try {
            val response = withContext(schedulerProvider.primary) {
                liveRepository.getLiveResponse()
            }
            response.live.liveContent
                .map { content ->
                    MediaMetadataCompat.Builder().apply {
                        // Resources come from the application instance, so it must exist before
                        // this runs.
                        val packageContext = RVAApplication.getInstance()
                        putString(METADATA_KEY_MEDIA_ID, content.id.toString())
                        putString(METADATA_KEY_TITLE, content.streamName)
                        putString(METADATA_KEY_ALBUM, "Radio")
                        // A null url leaves the media uri null instead of failing.
                        putString(METADATA_KEY_MEDIA_URI, content.url?.toUri()?.toString())
                        putString(
                            "com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG",
                            MediaType.RADIO.label
                        )
                        putString(
                            "com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG",
                            content.id.toString()
                        )
                        // Live items use the bundled radio logo, addressed as the art uri prefix
                        // plus the drawable's resource entry name. The display icon below is built
                        // the same way.
                        putString(
                            METADATA_KEY_ALBUM_ART_URI,
                            ResourceUris.artUriPrefix + packageContext.resources.getResourceEntryName(
                                R.drawable.ic_radio_logo
                            )
                        )
                        putLong(METADATA_KEY_TRACK_NUMBER, 1L)
                        putLong(METADATA_KEY_NUM_TRACKS, 1L)
                        // Live, podcast and web radio items all get flag value 2, while category
                        // and traffic group keys get 1.
                        putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", 2L)
                        putString(METADATA_KEY_DISPLAY_TITLE, content.streamName)
                        putString(
                            METADATA_KEY_DISPLAY_SUBTITLE,
                            packageContext.getString(R.string.live_subtitle)
                        )
                        putString(METADATA_KEY_DISPLAY_DESCRIPTION, "Radio")
                        putString(
                            METADATA_KEY_DISPLAY_ICON_URI,
                            ResourceUris.artUriPrefix + packageContext.resources.getResourceEntryName(
                                R.drawable.ic_radio_logo
                            )
                        )
                        putLong(
                            METADATA_KEY_DOWNLOAD_STATUS,
                            MediaDescriptionCompat.STATUS_NOT_DOWNLOADED
                        )
                    }.build()
                }.toList()
        } catch (throwable: Throwable) {
            logDebug(tag(this@LocalMediaSource), "error: " + throwable.message)
            emptyList()
        }
    }

    /**
     * The category arrives as a string and is parsed with toInt. A value such as "abc" throws
     * NumberFormatException, which the catch turns into an empty list.
     */
    suspend fun fetchPodcastsByCategory(category: String): List<MediaMetadataCompat> {
        return try {
            withContext(schedulerProvider.primary) {
                val podcastCategory = podcastRepository.fetchPodcastByCategory(category.toInt())
                podcastCategory.map {
                    // Glide's get() blocks until each image is in its cache at 144 by 144. This
                    // happens one item at a time on the primary dispatcher, so one failed download
                    // empties the whole list.
                    val cacheFile =
                        glideLazy.get().applyDefaultRequestOptions(glideOptions).downloadOnly()
                            .load(it.fullImageUrl).submit(144, 144).get()
                    val iconUri = cacheFile.toUri()
                    MediaMetadataCompat.Builder().apply {
                        putString(METADATA_KEY_MEDIA_ID, it.id.toString())
                        putString(METADATA_KEY_TITLE, it.title)
                        putString(METADATA_KEY_ALBUM, "Podcast")
                        putString(METADATA_KEY_MEDIA_URI, it.fullSoundUrl)
                        putString(
                            "com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG",
                            MediaType.PODCAST.label
                        )
                        putString(
                            "com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG",
                            it.id.toString()
                        )
                        // These remote image urls are written first and then replaced further
                        // down.
                        putString(METADATA_KEY_ALBUM_ART_URI, it.fullImageUrl)
                        putString(METADATA_KEY_ARTIST, it.author)
                        putLong(METADATA_KEY_TRACK_NUMBER, 1L)
                        putLong(METADATA_KEY_NUM_TRACKS, 1L)
                        putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", 2L)
                        putString(METADATA_KEY_DISPLAY_TITLE, it.title)
                        putString(METADATA_KEY_DISPLAY_SUBTITLE, it.description)
                        putString(METADATA_KEY_DISPLAY_DESCRIPTION, it.description)
                        putString(METADATA_KEY_DISPLAY_ICON_URI, it.fullImageUrl)
                        putLong(
                            METADATA_KEY_DOWNLOAD_STATUS,
                            MediaDescriptionCompat.STATUS_NOT_DOWNLOADED
                        )
                        // Putting the same key again replaces the earlier value, so the icon and
                        // album art end up as the local cached file uri rather than the remote
                        // fullImageUrl.
                        putString(METADATA_KEY_DISPLAY_ICON_URI, iconUri.toString())
                        putString(METADATA_KEY_ALBUM_ART_URI, iconUri.toString())
                    }.build()
                }.toList()
            }
        } catch (throwable: Throwable) {
            logDebug(tag(this@LocalMediaSource), "error: " + throwable.message)
            emptyList()
        }
    }

    /**
     * Category items carry only a browse id, a title, a subtitle, an image and flag 1; they have
     * no media uri and no media type.
     */
    suspend fun fetchPodcastsCategories(type: PodcastSource): List<MediaMetadataCompat> {
        return try {
            val categories = withContext(schedulerProvider.primary) {
                categoriesRepository.loadCategories(type)
            }
            categories.map {
                MediaMetadataCompat.Builder().apply {
                    // The escaped dollar sign is a literal character, so category id 7 gives the
                    // media id "__CATEGORY__$7".
                    putString(METADATA_KEY_MEDIA_ID, "__CATEGORY__\$" + it.id)
                    putString(
                        "com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG",
                        it.id.toString()
                    )
                    putString(METADATA_KEY_DISPLAY_TITLE, it.name)
                    putString(METADATA_KEY_DISPLAY_SUBTITLE, it.subTitle)
                    putString(METADATA_KEY_ALBUM_ART_URI, it.fullImageUrl)
                    putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", 1L)
                }.build()
            }.toList()
        } catch (throwable: Throwable) {
            logDebug(tag(this@LocalMediaSource), "error: " + throwable.message)
            emptyList()
        }
    }

    /**
     * Returns the last-info-flash entry first, followed by one entry per info group in repository
     * order. Each key is a header item and each value holds that header's children; a
     * LinkedHashMap keeps that order for callers.
     */
    suspend fun fetchTrafficCategories(): Map<MediaMetadataCompat, List<MediaMetadataCompat>> {
        return try {
            // Both lists are assigned inside withContext and read only after it returns, so
            // lateinit is always satisfied when they are read.
            lateinit var infoGroups: List<InfoGroup>
            lateinit var lastInfoFlash: List<ReplayContent>
            withContext(schedulerProvider.primary) {
                // Zone-specific groups only when a zone is set and location is active
                infoGroups = when {
                    // Zone-specific groups are used only when the zone type is 1, both parts of
                    // the location are non-null and the location helper reports active. Otherwise
                    // all info groups are loaded.
                    userRepository.getZoneType() == 1
                            && userRepository.getLocation().first != null
                            && userRepository.getLocation().second != null
                            && locationHelper.isActive() -> {
                        // The !! relies on getLocation() returning the same non-null pair as in
                        // the checks above, because it is called again here.
                        val id = userRepository.getLocation().first!!
                        val name = userRepository.getLocation().second!!
                        infoRepository.getInfoGroupsByRange(id, name)
                    }
                    else -> infoRepository.getInfoGroups()
                }
                lastInfoFlash = replayRepository.replayContents
            }
            LinkedHashMap<MediaMetadataCompat, List<MediaMetadataCompat>>().apply {
                // Last info flash
                val lastInfoFlashItems = lastInfoFlash.map { content ->
                    MediaMetadataCompat.Builder().apply {
                        // Flash items pass their contentId through as the id, unlike group items
                        // further down, which pass null.
                        TrafficMediaKt.buildTrafficMetadata(this,
                            content.contentId,
                            content.title,
                            content.description,
                            content.fullReplayUrl,
                            null
                        )
                    }.build()
                }.toList()
                val flashInfoKey = MediaMetadataCompat.Builder().apply {
                    val lastInfoFlashText = RVAApplication.getInstance().resources
                        .getString(R.string.info_last_flash)
                    // Its media id is "__TRAFFIC__$" followed by the localized flash label, so the
                    // id depends on the device language.
                    putString(METADATA_KEY_MEDIA_ID, "__TRAFFIC__\$" + lastInfoFlashText)
                    putString(
                        "com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG",
                        lastInfoFlashText
                    )
                    putString(METADATA_KEY_TITLE, lastInfoFlashText)
                    putString(METADATA_KEY_DISPLAY_SUBTITLE, lastInfoFlashText)
                    putString(
                        METADATA_KEY_ALBUM_ART_URI, ResourceUris.artUriPrefix
                                + RVAApplication.getInstance().resources.getResourceEntryName(
                            R.drawable.ic_radio_logo
                        )
                    )
                    putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", 1L)
                }.build()
                // Inserted before the loop, so the flash entry always comes first in iteration
                // order, even when its list is empty.
                this[flashInfoKey] = lastInfoFlashItems
                for (group in infoGroups) {
                    val key = MediaMetadataCompat.Builder().apply {
                        // Group keys use group.type for the id, the title and the subtitle; type
                        // "road" gives the media id "__TRAFFIC__$road".
                        putString(METADATA_KEY_MEDIA_ID, "__TRAFFIC__\$" + group.type)
                        putString(
                            "com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG",
                            group.type
                        )
                        putString(METADATA_KEY_TITLE, group.type)
                        putString(METADATA_KEY_DISPLAY_SUBTITLE, group.type)
                        putString(
                            METADATA_KEY_ALBUM_ART_URI, ResourceUris.artUriPrefix
                                    + RVAApplication.getInstance().resources.getResourceEntryName(
                                R.drawable.ic_radio_logo
                            )
                        )
                        putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", 1L)
                    }.build()
                    val list = group.items.map { replay ->
                        MediaMetadataCompat.Builder().apply {
                            TrafficMediaKt.buildTrafficMetadata(this,
                                null,
                                replay.title,
                                replay.description,
                                replay.fullReplayUrl,
                                if (replay.image == null) null else replay.fullImageUrl
                            )
                        }.build()
                    }.toList()
                    this[key] = list
                }
            }
        } catch (throwable: Throwable) {
            logDebug(tag(this@LocalMediaSource), "error: " + throwable.message)
            // On any failure, callers get an empty map, with no flash entry.
            LinkedHashMap()
        }
    }

    /**
     * Clears the iterated items without fetching anything new, then sets the state to 3.
     */
    override suspend fun refresh() {
        mediaItems.clear()
        setState(3)
    }

    /**
     * Follows the same pattern as fetchPodcastsByCategory: blocking 144 by 144 cache downloads per
     * radio, and the remote image urls replaced by the cached file uri. Unlike live and podcast
     * items, it sets no display subtitle.
     */
    suspend fun fetchWebRadio(): List<MediaMetadataCompat> {
        return try {
            withContext(schedulerProvider.primary) {
                val webRadioCategory = webRadioRepository.getWebRadios()
                webRadioCategory.map {
                    val cacheFile =
                        glideLazy.get().applyDefaultRequestOptions(glideOptions).downloadOnly()
                            .load(it.fullImageUrl).submit(144, 144).get()
                    val iconUri = cacheFile.toUri()
                    // run is used instead of apply, so the build() at the end is the value mapped
                    // for each radio.
                    MediaMetadataCompat.Builder().run {
                        putString(METADATA_KEY_MEDIA_ID, it.id.toString())
                        putString(METADATA_KEY_TITLE, it.name)
                        putString(
                            METADATA_KEY_ALBUM,
                            RVAApplication.getInstance().getString(R.string.web_radio_album_title)
                        )
                        putString(METADATA_KEY_MEDIA_URI, it.url?.toUri()?.toString())
                        putString(
                            "com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG",
                            MediaType.WEB_RADIO.label
                        )
                        putString(
                            "com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG",
                            it.id.toString()
                        )
                        putString(METADATA_KEY_ALBUM_ART_URI, it.fullImageUrl)
                        putLong(METADATA_KEY_TRACK_NUMBER, 1L)
                        putLong(METADATA_KEY_NUM_TRACKS, 1L)
                        putLong(
                            "com.lanrilor.music.android.media.METADATA_KEY_FLAGS",
                            2L
                        )
                        putString(METADATA_KEY_DISPLAY_TITLE, it.name)
                        putString(METADATA_KEY_DISPLAY_ICON_URI, it.fullImageUrl)
                        putLong(
                            METADATA_KEY_DOWNLOAD_STATUS,
                            MediaDescriptionCompat.STATUS_NOT_DOWNLOADED
                        )
                        putString(METADATA_KEY_DISPLAY_ICON_URI, iconUri.toString())
                        putString(METADATA_KEY_ALBUM_ART_URI, iconUri.toString())
                        build()
                    }
                }.toList()
            }
        } catch (throwable: Throwable) {
            logDebug(tag(this@LocalMediaSource), "error: " + throwable.message)
            listOf()
        }
    }

    /**
     * Replaces the list rather than appending to it: after two calls, only the second item's split
     * results remain.
     */
    override fun addItem(mediaMetadataCompat: MediaMetadataCompat) {
        mediaItems.clear()
        mediaItems.addAll(mediaMetadataCompat.splitItems())
        setState(3)
    }

}

/**
 * One item per media uri: an item whose uri field holds several uris separated by whitespace
 * becomes one item for each, in order, each with its own media id; any other item stays as it is.
 */
private fun MediaMetadataCompat.splitItems(): List<MediaMetadataCompat> {
    // Empty tokens are dropped, so a uri with leading or trailing whitespace still counts as one
    // uri.
    val uris = getString(METADATA_KEY_MEDIA_URI)?.split(MediaPatterns.whitespaceRegex)?.filter { it.isNotEmpty() }
    // A null uri or a single uri returns the item unchanged. For example, " a " yields one token,
    // and the original item keeps its padded uri.
    if (uris == null || uris.size < 2) return listOf(this)
    // A missing media id is interpolated as the text "null", giving ids such as "null#0".
    val mediaId = getString(METADATA_KEY_MEDIA_ID)
    // Builder(this) copies every other field from the source item. Media id "5" with uri "a b"
    // gives "5#0" with uri a and "5#1" with uri b.
    return uris.mapIndexed { index, uri ->
        MediaMetadataCompat.Builder(this)
            .putString(METADATA_KEY_MEDIA_ID, "$mediaId#$index")
            .putString(METADATA_KEY_MEDIA_URI, uri)
            .build()
    }
}
