/*
 * Skips to the next track once the fetched player state shows that skipping next is allowed; if
 * skipping is restricted or there is no player API, nothing happens. Progress is left to the state
 * listener, which resets it when the track name changes.
 */
package app.music.playlists;

import com.spotify.android.appremote.api.PlayerApi;
import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.PlayerState;

public final class SkipNextCallback implements CallResult.ResultCallback {
  public final SpotifyPlaybackController owner;
  
  public SkipNextCallback(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onResult(Object result) {
    PlayerState state = (PlayerState) result;
    if (state.playbackRestrictions.canSkipNext) {
      PlayerApi playerApi = owner.playerApi;
      if (playerApi != null) {
        playerApi.skipNext();
      }
    }
  }
}
