package app.music.playlists;

public final class ErrorCallback implements b.h.b.d.f {
  public final SpotifyPlaybackController owner;
  
  public ErrorCallback(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void a(Throwable error) {
    // Any error releases the owner's connection. The throwable itself is not used.
    owner.releaseConnection();
  }
}
