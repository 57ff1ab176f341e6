/*
 * Skips to the previous track when the fetched player state allows it, first stopping the progress
 * timer and posting progress 0; if it is restricted, nothing changes.
 */
package app.music.playlists;

import com.spotify.android.appremote.api.PlayerApi;
import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.PlayerState;

public final class SkipPreviousCallback implements CallResult.ResultCallback {
  public final SpotifyPlaybackController owner;
  
  public SkipPreviousCallback(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onResult(Object result) {
    PlayerState state = (PlayerState) result;
    if (state.playbackRestrictions.canSkipPrev) {
      owner.cancelSessionJob();
      // Resetting here does not depend on the state listener, which resets progress only when the
      // track name changes.
      owner.currentPlaybackProgress.postValue(0L);
      PlayerApi playerApi = owner.playerApi;
      if (playerApi != null) {
        playerApi.skipPrevious();
      }
    }
  }
}
