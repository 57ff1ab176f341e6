/*
 * Error callback that ignores the error and makes the owning playback controller release its
 * connection when the call fails.
 */
package app.music.playlists;

public final class ErrorCallback implements com.spotify.protocol.client.ErrorCallback {
  public final SpotifyPlaybackController owner;
  
  public ErrorCallback(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onError(Throwable error) {
    owner.releaseConnection();
  }
}
