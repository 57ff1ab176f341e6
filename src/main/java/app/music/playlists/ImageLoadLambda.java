package app.music.playlists;

import com.spotify.protocol.types.Image;
import com.spotify.protocol.types.ImageIdentifier;
import com.spotify.protocol.types.ImageUri;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageLoadLambda extends Lambda implements Function1 {
  public final SpotifyPlaybackController owner;
  
  public final ImageUri uri;
  
  public ImageLoadLambda(SpotifyPlaybackController owner, ImageUri uri) {
    super(1);
    this.owner = owner;
    this.uri = uri;
  }
  
  @Override
  public Object invoke(Object obj) {
    b.h.b.d.c.a callback = (b.h.b.d.c.a) obj;
    b.h.a.a.a.i remote = owner.appRemote;
    if (remote != null)
    {
      b.h.a.a.a.f imagesApi = remote.e_4;
      if (imagesApi != null)
      {
        ImageUri imageUri = uri;
        // The MEDIUM size is always requested.
        Image.a dimension = Image.a.MEDIUM;
        b.h.a.a.b.f imagesApiImpl = (b.h.a.a.b.f) imagesApi;
        ImageIdentifier identifier = new ImageIdentifier(imageUri.raw, dimension);
        b.h.b.d.c imageResult = imagesApiImpl.a.a("com.spotify.get_image", identifier, Image.class);
        // Separate result that receives the decoded bitmap
        b.h.b.d.c bitmapResult = new b.h.b.d.c<>(b.h.b.g.b_2.a);
        // Success goes through the adapter into bitmapResult, and errors go straight to it. The
        // callback therefore sees a single path either way.
        imageResult.f(new b.h.a.a.b.a(bitmapResult));
        imageResult.e(bitmapResult::b);
        bitmapResult.f(new BitmapForwarder(callback));
        // On failure the callback receives null instead of a bitmap.
        bitmapResult.e(new ErrorForwarder2(callback));
      }
    }
    return Unit.INSTANCE;
  }
}
