/*
 * Stores music-service credentials and the chosen app in shared preferences, and builds Apple
 * Music playlists from the library API. The token and selection getters and setters read and write
 * string keys in the prefs held by LocalCache. The string getters return an empty string when
 * nothing is saved. fetchAppleMusicPlaylists reads the saved user and developer tokens, lists the
 * library playlists and calls fetchPlaylistTracks once per playlist entry. It keeps only playlists
 * that have at least one catalog id and resolves their images through buildArtworkUrl, so tokens
 * must be saved first or empty values are sent.
 */
package app.repository.impl

import android.annotation.SuppressLint
import android.util.Log
import androidx.core.content.edit
import app.api.ApiService
import app.base.BaseRepository
import app.data.dao.MusicPreferences
import app.media.MusicApp
import app.state.LocalCache
import com.lanrilor.data.db.Database
import com.lanrilor.data.model.music.MusicPlaylist
import com.lanrilor.data.model.music.apple.Artwork
import retrofit2.HttpException

class MusicRepositoryImp(
    apiClient: ApiService,
    sharedPreferences: LocalCache,
    database: Database
) : BaseRepository(apiClient, sharedPreferences, database), MusicPreferences {

    override fun isSetupComplete(): Boolean {
        // Defaults to true, so the music icon shows until false is explicitly saved.
        return sharedPreferences.prefs.getBoolean("17", true)
    }

    override suspend fun setSetupComplete(complete: Boolean) {
        sharedPreferences.prefs.edit {
            putBoolean("17", complete)
        }
    }

    /**
     * Returns an empty string, never null, when no token is stored for the given app.
     */
    override fun getUserToken(musicApp: MusicApp): String {
        return when (musicApp) {
            MusicApp.APPLE_MUSIC -> sharedPreferences.prefs.getString(KEY_APPLE_USER_TOKEN, "")
                ?: ""

            MusicApp.SPOTIFY -> sharedPreferences.prefs.getString(KEY_SPOTIFY_USER_TOKEN, "") ?: ""
        }
    }

    override fun saveUserToken(musicApp: MusicApp, token: String) {
        when (musicApp) {
            MusicApp.SPOTIFY ->
                sharedPreferences.prefs.edit { putString(KEY_SPOTIFY_USER_TOKEN, token) }

            MusicApp.APPLE_MUSIC ->
                sharedPreferences.prefs.edit { putString(KEY_APPLE_USER_TOKEN, token) }
        }
    }

    override fun getDevToken(): String {
        return sharedPreferences.prefs.getString(KEY_APPLE_DEVELOPER_TOKEN, "") ?: ""
    }

    override fun saveDevToken(token: String) {
        sharedPreferences.prefs.edit { putString(KEY_APPLE_DEVELOPER_TOKEN, token) }
    }

    /**
     * Returns null when nothing is saved or when the saved name has no entry in MusicApp.byName.
     */
    override fun getSelectedMusicApp(): MusicApp? {
        return sharedPreferences.prefs.getString(KEY_SELECTED_MUSIC_APP, null)
            ?.let { MusicApp.byName[it] }
    }

    /**
     * Passing null stores no name, so getSelectedMusicApp then returns null.
     */
    override fun saveSelectedMusicApp(musicApp: MusicApp?) {
        sharedPreferences.prefs.edit { putString(KEY_SELECTED_MUSIC_APP, musicApp?.name) }
    }

    /**
     * Returns the distinct catalog ids of the playlist's tracks and the first track's artwork. An
     * HTTP error is logged and yields whatever was collected before it.
     */
    suspend fun fetchPlaylistTracks(
        userToken: String,
        authorization: String,
        playlistId: String
    ): Pair<ArrayList<String?>, Artwork?> {
        // The base URL comes from the backend.url system property and falls back to the public
        // Apple Music API host.
        val urlPlaylistTracks =
            "${System.getProperty("backend.url", "https://api.music.apple.com/")}v1/me/library/playlists/$playlistId/tracks"
        val tracks = arrayListOf<String?>()
        var artwork: Artwork? = null
        try {
            val playlistResponseTracks =
                apiClient.getAppleMusic(urlPlaylistTracks, userToken, authorization)
            // groupBy keeps one key per distinct id in first-seen order, and tracks without
            // playParams give a null key; for example, ids a, null, a, b become a, null, b.
            playlistResponseTracks.data?.groupBy { AppleMusicTrack ->
                AppleMusicTrack.attributes.playParams?.catalogId
            }?.let { groupedTracks ->
                tracks.addAll(groupedTracks.keys.toList())
            }
            // With no data the result is an empty list and null artwork.
            if (playlistResponseTracks.data == null)
                return Pair(tracks, artwork)
            else {
                playlistResponseTracks.data?.groupBy { AppleMusicTrack ->
                    AppleMusicTrack.attributes.playParams?.catalogId
                }?.let { _ ->
                    artwork = playlistResponseTracks.data!!.firstOrNull()?.attributes?.artwork
                }

            }
        } catch (e: HttpException) {
            // Only HttpException is caught; any other failure propagates to the caller.
            Log.e(javaClass.simpleName, e.message())
        }
        return Pair(tracks, artwork)
    }

    @SuppressLint("NewApi")
    override suspend fun fetchAppleMusicPlaylists(): MutableList<MusicPlaylist> {
        val userToken = getUserToken(MusicApp.APPLE_MUSIC)
        val authorization = "Bearer ${getDevToken()}"
        val urlPlaylistTracks = System.getProperty("backend.url", "https://api.music.apple.com/") + "v1/me/library/playlists"
        val playlists = arrayListOf<MusicPlaylist>()
        val appleMusicPlayListResponse =
            apiClient.getAppleMusicLibrary(urlPlaylistTracks, userToken, authorization)
        appleMusicPlayListResponse.data?.forEach {
            // Only entries whose type contains "playlists" are expanded, and each one triggers a
            // sequential track request.
            if (it.type.contains("playlists")) {
                val idTracks = fetchPlaylistTracks(userToken, authorization,
                    it.id
                )
                // Playlists with no non-null catalog id are dropped, so null keys on their own do
                // not count.
                if (idTracks.first.any { id -> id != null }) {
                    playlists.add(
                        MusicPlaylist(
                            id = it.id,
                            title = it.attributes.name.orEmpty(),
                            imageUrl = it.attributes.artwork?.run {
                                // The playlist's own artwork is preferred, then the first track's
                                // artwork; when both are null, buildArtworkUrl returns its fixed
                                // fallback URL.
                                buildArtworkUrl(
                                    this
                                )
                            } ?: buildArtworkUrl(idTracks.second),
                            tracksIds = idTracks.first.filterNotNull(),
                        )
                    )
                }
            }
        }
        return playlists
    }

    /**
     * Fills the {w} and {h} markers, ignoring case, with the artwork's own size; for example,
     * "…/{w}x{h}bb.jpg" with width 600 and height 400 becomes "…/600x400bb.jpg".
     */
    fun buildArtworkUrl(
        artwork: Artwork?
    ) = if (artwork == null) "https://placeholder.example/" else {
        val width = artwork.width
        val height = artwork.height
        artwork.url.replace(
            oldValue = "{w}", newValue = width.toString(),
            ignoreCase = true
        ).replace(
            oldValue = "{h}", newValue = height.toString(),
            ignoreCase = true
        )
    }

    /**
     * These are the preference key names for the tokens and the chosen app; renaming one leaves
     * previously saved values unread.
     */
    companion object {
        private const val KEY_SPOTIFY_USER_TOKEN = "spotify_user_token"
        private const val KEY_APPLE_USER_TOKEN = "apple_user_token"
        private const val KEY_APPLE_DEVELOPER_TOKEN = "apple_dev_token_flag"
        private const val KEY_SELECTED_MUSIC_APP = "selected_music_app"
    }
}
