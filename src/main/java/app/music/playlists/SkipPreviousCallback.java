package app.music.playlists;

import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.PlayerState;

public final class SkipPreviousCallback implements b.h.b.d.c.a {
  public final SpotifyPlaybackController owner;
  
  public SkipPreviousCallback(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void a(Object result) {
    PlayerState state = (PlayerState) result;
    if (state.playbackRestrictions.canSkipPrev) {
      // The job is cancelled and progress is set to 0 before the request, so the shown progress
      // resets even when playerApi is null.
      owner.cancelSessionJob();
      owner.currentPlaybackProgress.postValue(0L);
      b.h.a.a.b.i playerApi = owner.playerApi;
      if (playerApi != null) {
        playerApi.a.b("com.spotify.skip_previous", Empty.class);
      }
    }
  }
}
