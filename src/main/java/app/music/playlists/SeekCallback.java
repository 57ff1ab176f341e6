/*
 * Runs once the current player state has been fetched and seeks to the stored position only if
 * that state's restrictions allow seeking; otherwise the request is dropped without notice.
 */
package app.music.playlists;

import com.spotify.android.appremote.api.PlayerApi;
import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.PlayerState;

public final class SeekCallback implements CallResult.ResultCallback {
  public final SpotifyPlaybackController owner;
  
  public final long position;
  
  public SeekCallback(SpotifyPlaybackController owner, long position) {
    this.owner = owner;
    this.position = position;
  }
  
  @Override
  public final void onResult(Object result) {
    PlayerState state = (PlayerState) result;
    if (state.playbackRestrictions.canSeek) {
      // Stops the progress timer before seeking so that it does not keep counting from the old
      // position.
      owner.cancelSessionJob();
      PlayerApi playerApi = owner.playerApi;
      if (playerApi != null) {
        playerApi.seekTo(position);
      }
    }
  }
}
