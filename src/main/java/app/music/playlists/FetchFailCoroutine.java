/*
 * Coroutine body that reports a playlist fetch failure by calling onPlaylistsError with a new
 * Exception that carries no message. create builds a fresh instance bound to a completion
 * continuation. invokeSuspend runs the body after rethrowing any failure carried in its input.
 * invoke runs the same body directly, without creating a new instance.
 */
package app.music.playlists;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c="com.lanrilor.ui.home.ui.music.SpotifyAdapter$onFetchFail$2", f="SpotifyAdapter.kt", l={}, m="invokeSuspend")
public final class FetchFailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final PlaylistsCallback callback;
  
  @Override
  public Object invoke(Object scope, Object continuation) {
    Continuation completion = (Continuation) continuation;
    PlaylistsCallback target = callback;
    if (completion != null) {
      completion.getContext();
    }
    Unit unit = Unit.INSTANCE;
    // Unit is never a failure value, so this check passes and the error is always reported on this
    // path.
    kotlin.ResultKt.throwOnFailure(unit);
    target.onPlaylistsError(new Exception());
    return unit;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    // If the resumed result holds a failure, it is rethrown here and onPlaylistsError is not
    // called.
    kotlin.ResultKt.throwOnFailure(result);
    callback.onPlaylistsError(new Exception());
    return Unit.INSTANCE;
  }
  
  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new FetchFailCoroutine(callback, (Continuation) completion);
  }
  
  public FetchFailCoroutine(PlaylistsCallback callback, Continuation<? super FetchFailCoroutine> completion) {
    super(2, (Continuation) completion);
    this.callback = callback;
  }
}
