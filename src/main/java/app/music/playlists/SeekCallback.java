package app.music.playlists;

import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.PlaybackPosition;
import com.spotify.protocol.types.PlayerState;

public final class SeekCallback implements b.h.b.d.c.a {
  public final SpotifyPlaybackController owner;
  
  /**
   * Target position. It is sent exactly as given, with no range check.
   */
  public final long position;
  
  public SeekCallback(SpotifyPlaybackController owner, long position) {
    this.owner = owner;
    this.position = position;
  }
  
  @Override
  public final void a(Object result) {
    PlayerState state = (PlayerState) result;
    if (state.playbackRestrictions.canSeek) {
      // The session job is cancelled before the position request is sent, and only when seeking is
      // allowed.
      owner.cancelSessionJob();
      b.h.a.a.b.i playerApi = owner.playerApi;
      if (playerApi != null) {
        playerApi.a.a("com.spotify.set_playback_position", new PlaybackPosition(position), Empty.class);
      }
    }
  }
}
