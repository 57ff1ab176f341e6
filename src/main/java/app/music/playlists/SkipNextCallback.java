package app.music.playlists;

import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.PlayerState;

public final class SkipNextCallback implements b.h.b.d.c.a {
  public final SpotifyPlaybackController owner;
  
  public SkipNextCallback(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void a(Object result) {
    // The skip is sent only when the latest state allows skipping forward and playerApi exists.
    PlayerState state = (PlayerState) result;
    if (state.playbackRestrictions.canSkipNext) {
      b.h.a.a.b.i playerApi = owner.playerApi;
      if (playerApi != null) {
        playerApi.a.b("com.spotify.skip_next", Empty.class);
      }
    }
  }
}
