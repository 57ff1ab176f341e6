package app.music.playlists;

public final class ErrorForwarder implements b.h.b.d.f {
  public final b.h.b.d.c.a callback;
  
  public ErrorForwarder(b.h.b.d.c.a callback) {
    this.callback = callback;
  }
  
  @Override
  public final void a(Throwable error) {
    // Errors reach the callback as a null result, not as an exception.
    callback.a(null);
  }
}
