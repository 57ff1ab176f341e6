/*
 * Adapts an image request's result callback so the decoded bitmap is passed on, cast and otherwise
 * unchanged, to the wrapped callback.
 */
package app.music.playlists;

import android.graphics.Bitmap;

import com.spotify.protocol.client.CallResult;

public final class BitmapForwarder implements CallResult.ResultCallback {
  public final CallResult.ResultCallback callback;
  
  public BitmapForwarder(CallResult.ResultCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public final void onResult(Object result) {
    callback.onResult((Bitmap) result);
  }
}
