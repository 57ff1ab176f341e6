/*
 * Loads the cover of the player state's track on the io scheduler, then publishes the track as now
 * playing from the ui scheduler. If the first block fails, the second block publishes the same
 * track without a cover. The class is itself a suspend (CoroutineScope) -> Unit, holding one
 * controller and one state per instance.
 */
package app.music.playlists

import android.graphics.Bitmap
import com.lanrilor.data.model.music.MusicTrack
import com.spotify.protocol.types.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.util.tryCatch as runCoroutine

/** Publishes the track of [state] as now playing, with its cover once loaded. */
class CurrentTrackCoroutine(private val thisRef: SpotifyPlaybackController, private val state: PlayerState) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    runCoroutine({
        withContext(thisRef.schedulerProvider.io()) {
            val bitmap: Bitmap = thisRef.loadImage(ImageLoadLambda(thisRef, state.track.imageUri))
            withContext(thisRef.schedulerProvider.ui()) {
                // A null track name is stored as an empty string, in both branches.
                thisRef.nowPlayingTrack.value = MusicTrack(
                    id = state.track.uri,
                    name = state.track.name ?: "",
                    length = state.track.duration,
                    imageBitmap = bitmap
                )
            }
        }
    }, {
        // publish the track without a cover image when loading fails
        withContext(thisRef.schedulerProvider.ui()) {
            thisRef.nowPlayingTrack.value = MusicTrack(
                id = state.track.uri,
                name = state.track.name ?: "",
                length = state.track.duration
            )
        }
    })
}
}
