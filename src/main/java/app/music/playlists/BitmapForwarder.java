package app.music.playlists;

import android.graphics.Bitmap;

public final class BitmapForwarder implements b.h.b.d.c.a {
  public final b.h.b.d.c.a callback;
  
  public BitmapForwarder(b.h.b.d.c.a callback) {
    this.callback = callback;
  }
  
  @Override
  public final void a(Object result) {
    // Casts the result to Bitmap and hands it to the wrapped callback.
    callback.a((Bitmap) result);
  }
}
