package app.music.playlists;

public final class ItemsErrorForwarder implements b.h.b.d.f {
  public final b.h.b.d.c.a callback;
  
  public ItemsErrorForwarder(b.h.b.d.c.a callback) {
    this.callback = callback;
  }
  
  @Override
  public final void a(Throwable error) {
    // A failed children request reaches the callback as null.
    callback.a(null);
  }
}
