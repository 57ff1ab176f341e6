/*
 * Reports a failed child-items request to the wrapped result callback as null, so the caller
 * handles success and failure in one onResult method.
 */
package app.music.playlists;

import com.spotify.protocol.client.CallResult;

public final class ItemsErrorForwarder implements com.spotify.protocol.client.ErrorCallback {
  public final CallResult.ResultCallback callback;
  
  public ItemsErrorForwarder(CallResult.ResultCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public final void onError(Throwable error) {
    callback.onResult(null);
  }
}
