package app.data.dao

import app.media.MusicApp
import com.lanrilor.data.model.music.MusicPlaylist

/**
 * The Kotlin form of MusicPreferences.java, with the names MusicRepositoryImp implements. Writing
 * the show-icon flag ("setup complete") and loading playlists suspend; the token and app accessors
 * do not.
 */
interface MusicPreferences {
    fun isSetupComplete(): Boolean
    suspend fun setSetupComplete(complete: Boolean)
    fun getSelectedMusicApp(): MusicApp?
    fun saveSelectedMusicApp(musicApp: MusicApp?)
    fun getUserToken(musicApp: MusicApp): String
    fun saveUserToken(musicApp: MusicApp, token: String)
    fun getDevToken(): String
    fun saveDevToken(token: String)
    suspend fun fetchAppleMusicPlaylists(): MutableList<MusicPlaylist>
}
