/*
 * Carries the actions of the music controls sheet. They close the sheet and then run its
 * after-dismiss hook, pass the sheet's context to an optional action, toggle playback from the
 * controller's current state, and open the current music app by package name. Each body reads the
 * sheet's fields at call time, so hooks set after construction are still used.
 */
package unnamed;

import android.content.Context;

import app.media.PlaybackState;
import app.music.dialog.MusicPlayerSheet;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One class carries several zero-argument callbacks for the music controls sheet. caseIndex picks
 * which body runs, and target must be that sheet or the casts fail.
 */
public final class PlayerSheetLambda extends Lambda<Object> implements Function0<Object> {
    public final int caseIndex;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ((MusicPlayerSheet) this.target).dismiss();
                // The hook is invoked after dismiss is requested, and a null hook is skipped.
                Function0<Unit> function0 = ((MusicPlayerSheet) this.target).afterDismiss;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Function1<Context, Unit> function1 = ((MusicPlayerSheet) this.target).contextAction;
                if (function1 != null) {
                    Context context = ((MusicPlayerSheet) this.target).getContext();
                    // Fails with an exception naming this.context if getContext returns null,
                    // before the action runs.
                    Intrinsics.checkNotNullExpressionValue(context, "this.context");
                    function1.invoke(context);
                }
                return Unit.INSTANCE;
            case 2:
                // The state is read once to choose the action; for example PLAYING leads to pause
                // and PAUSED to play, so the same button toggles playback.
                PlaybackState state = (PlaybackState) ((MusicPlayerSheet) this.target).musicController.getCurrentPlaybackState().getValue();
                // A null state falls to default, as does any state other than these four.
                switch (state == null ? PlaybackState.INITIALIZING : state) {
                    case PLAYING:
                        ((MusicPlayerSheet) this.target).musicController.pause();
                        break;
                    case PAUSED:
                        ((MusicPlayerSheet) this.target).musicController.play();
                        break;
                    // Ended and stopped share the replay action.
                    case ENDED:
                    case STOPPED:
                        ((MusicPlayerSheet) this.target).musicController.replay();
                        break;
                    default:
                        CoroutineUtils.getTag((MusicPlayerSheet) this.target);
                        Intrinsics.stringPlus("State: ", ((MusicPlayerSheet) this.target).musicController.getCurrentPlaybackState().getValue());
                        break;
                }
                return Unit.INSTANCE;
            case 3:
                // Uses the host context kept on the sheet rather than getContext, and the package
                // name of the controller's current music app.
                CoroutineUtils.openApp(((MusicPlayerSheet) this.target).hostContext, ((MusicPlayerSheet) this.target).musicController.getCurrentMusicApp().packageName);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public PlayerSheetLambda(int i, Object obj) {
        super(0);
        this.caseIndex = i;
        this.target = obj;
    }
}
