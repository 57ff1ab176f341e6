package app.music.playlists;

public final class EmptyResultCallback implements b.h.b.d.c.a {
  public final SpotifyPlaybackController owner;
  
  public EmptyResultCallback(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void a(Object result) {
    owner.releaseConnection();
  }
}
