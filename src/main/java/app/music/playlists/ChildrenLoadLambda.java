package app.music.playlists;

import com.spotify.protocol.types.ChildrenPageRequest;
import com.spotify.protocol.types.ListItem;
import com.spotify.protocol.types.ListItems;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChildrenLoadLambda extends Lambda implements Function1 {
  public final SpotifyPlaybackController owner;
  
  public final ListItems items;
  
  public ChildrenLoadLambda(SpotifyPlaybackController owner, ListItems items) {
    super(1);
    this.owner = owner;
    this.items = items;
  }
  
  @Override
  public Object invoke(Object obj) {
    b.h.b.d.c.a callback = (b.h.b.d.c.a) obj;
    b.h.a.a.a.i remote = owner.appRemote;
    if (remote != null)
    {
      b.h.a.a.b.e contentApi = remote.g;
      if (contentApi != null)
      {
        // Only the first category is used as the parent.
        ListItem[] categories = items.items;
        ListItem firstItem = kotlin.collections.ArraysKt.firstOrNull(categories);
        // A null first item throws here, before any request is made.
        Objects.requireNonNull(firstItem, "The object is expected to be not null");
        // Fetches at most 10 children starting at offset 0. Later pages are never requested here.
        b.h.b.d.c result = contentApi.a.a("com.spotify.get_children_of_item",
          new ChildrenPageRequest(firstItem.id, 10, 0), ListItems.class);
        if (result != null)
        {
          result.f(new ItemsForwarder(callback));
          result.e(new ItemsErrorForwarder(callback));
        }
      }
    }
    return Unit.INSTANCE;
  }
}
