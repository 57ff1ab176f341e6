package app.music.playlists;

import com.spotify.protocol.types.ListItems;

public final class RecommendedRootsLambda extends d.w.c.k implements d.w.b.l_2 {
  public final SpotifyPlaybackController owner;
  
  public RecommendedRootsLambda(SpotifyPlaybackController owner) {
    super(1);
    this.owner = owner;
  }
  
  /**
   * Requests the recommended root items. If the remote, its content API or the result is missing,
   * the callback is never called.
   */
  @Override
  public Object j(Object obj) {
    b.h.b.d.c.a callback = (b.h.b.d.c.a) obj;
    b.h.a.a.a.i remote = owner.appRemote;
    if (remote != null) {
      b.h.a.a.b.e contentApi = remote.g;
      if (contentApi != null) {
        b.h.b.d.c result = contentApi.a.a("com.spotify.get_recommended_root_items",
          new b.h.b.g.a("default"), ListItems.class);
        if (result != null) {
          result.f(new ResultForwarder(callback));
          result.e(new ErrorForwarder(callback));
        }
      }
    }
    return d.r_2.a;
  }
}
