/*
 * Reports a failed image load to the wrapped result callback as null, so the caller learns of
 * failure through the same onResult path as success.
 */
package app.music.playlists;

import com.spotify.protocol.client.CallResult;

public final class ErrorForwarder2 implements com.spotify.protocol.client.ErrorCallback {
  public final CallResult.ResultCallback callback;
  
  public ErrorForwarder2(CallResult.ResultCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public final void onError(Throwable error) {
    callback.onResult(null);
  }
}
