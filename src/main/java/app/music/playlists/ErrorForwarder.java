/*
 * Turns a failed recommended-content call into onResult(null) on the wrapped callback, so the
 * caller sees both success and failure through the same method.
 */
package app.music.playlists;

import com.spotify.protocol.client.CallResult;

public final class ErrorForwarder implements com.spotify.protocol.client.ErrorCallback {
  public final CallResult.ResultCallback callback;
  
  public ErrorForwarder(CallResult.ResultCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public final void onError(Throwable error) {
    callback.onResult(null);
  }
}
