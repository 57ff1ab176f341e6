package app.music.playlists;

@d.u.j.a.e(c="com.lanrilor.ui.home.ui.music.SpotifyAdapter$onFetchFail$2", f="SpotifyAdapter.kt", l={}, m="invokeSuspend")
public final class FetchFailCoroutine extends d.u.j.a.i implements d.w.b.p_2 {
  public final PlaylistsCallback callback;
  
  // Reports the failure at once. Both entry points pass a plain Exception with no message or
  // cause.
  @Override
  public Object c(Object scope, Object continuation) {
    d.u.d_2 completion = (d.u.d_2) continuation;
    PlaylistsCallback target = callback;
    if (completion != null) {
      completion.getContext();
    }
    d.r_2 unit = d.r_2.a;
    b.f.a.c.b.b_2.l5(unit);
    target.onPlaylistsError(new Exception());
    return unit;
  }
  
  @Override
  public final Object i(Object result) {
    b.f.a.c.b.b_2.l5(result);
    callback.onPlaylistsError(new Exception());
    return d.r_2.a;
  }
  
  // Every start creates a new instance bound to the same callback.
  @Override
  public final d.u.d_2<d.r_2> b(Object value, d.u.d_2<?> completion) {
    return (d.u.d_2<d.r_2>) (d.u.d_2) new FetchFailCoroutine(callback, (d.u.d_2) completion);
  }
  
  public FetchFailCoroutine(PlaylistsCallback callback, d.u.d_2<? super FetchFailCoroutine> completion) {
    super(2, (d.u.d_2) completion);
    this.callback = callback;
  }
}
