/*
 * Result callback that ignores the delivered value and makes the owning playback controller
 * release its connection once the call succeeds.
 */
package app.music.playlists;

import com.spotify.protocol.client.CallResult;

public final class EmptyResultCallback implements CallResult.ResultCallback {
  public final SpotifyPlaybackController owner;
  
  public EmptyResultCallback(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onResult(Object result) {
    owner.releaseConnection();
  }
}
