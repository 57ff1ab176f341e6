package app.music.playlists;

import com.spotify.protocol.types.ListItems;

public final class ResultForwarder implements b.h.b.d.c.a {
  public final b.h.b.d.c.a callback;
  
  public ResultForwarder(b.h.b.d.c.a callback) {
    this.callback = callback;
  }
  
  @Override
  public final void a(Object result) {
    // Casts to ListItems and passes the result on unchanged.
    callback.a((ListItems) result);
  }
}
