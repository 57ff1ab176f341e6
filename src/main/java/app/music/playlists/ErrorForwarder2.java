package app.music.playlists;

public final class ErrorForwarder2 implements b.h.b.d.f {
  public final b.h.b.d.c.a callback;
  
  public ErrorForwarder2(b.h.b.d.c.a callback) {
    this.callback = callback;
  }
  
  @Override
  public final void a(Throwable error) {
    // Errors are reported as a null bitmap, and the throwable is dropped.
    callback.a(null);
  }
}
