/*
 * Hands the list items from the recommended-content request to the wrapped callback; the cast
 * requires the delivered result to be a ListItems instance.
 */
package app.music.playlists;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.ListItems;

public final class ResultForwarder implements CallResult.ResultCallback {
  public final CallResult.ResultCallback callback;
  
  public ResultForwarder(CallResult.ResultCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public final void onResult(Object result) {
    callback.onResult((ListItems) result);
  }
}
