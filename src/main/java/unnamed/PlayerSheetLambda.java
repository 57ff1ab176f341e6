package unnamed;

import android.content.Context;

import app.media.PlaybackState;
import app.home.ActivityResultHandler;
import app.music.dialog.PlaybackStateMappings;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One class carries several zero-argument callbacks for an ActivityResultHandler. caseIndex picks
 * which body runs, and target must be that handler or the casts fail.
 */
public final class PlayerSheetLambda extends Lambda implements Function0<Object> {
    public final int caseIndex;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ((ActivityResultHandler) this.target).dismiss();
                // afterDismiss is read and run only after dismiss() returns. A null afterDismiss
                // is skipped, and the dismissal still happens.
                Function0<Unit> function0 = ((ActivityResultHandler) this.target).afterDismiss;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Function1<Context, Unit> function1 = ((ActivityResultHandler) this.target).contextAction;
                if (function1 != null) {
                    // The context is fetched only when contextAction is set. The null check on it
                    // fails with the message "this.context".
                    Context context = ((ActivityResultHandler) this.target).getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "this.context");
                    function1.invoke(context);
                }
                return Unit.INSTANCE;
            case 2:
                PlaybackState state = (PlaybackState) ((ActivityResultHandler) this.target).musicController.getCurrentPlaybackState().getValue();
                // A null state maps to -1, so it falls to default, as does any mapped value other
                // than 1 to 4.
                switch (state == null ? -1 : PlaybackStateMappings.$SwitchMap$app$media$PlaybackState[state.ordinal()]) {
                    case 1:
                        ((ActivityResultHandler) this.target).musicController.pause();
                        break;
                    case 2:
                        ((ActivityResultHandler) this.target).musicController.play();
                        break;
                    // Mapped values 3 and 4 share the replay action.
                    case 3:
                    case 4:
                        ((ActivityResultHandler) this.target).musicController.replay();
                        break;
                    default:
                        CoroutineUtils.getTag((ActivityResultHandler) this.target);
                        Intrinsics.stringPlus("State: ", ((ActivityResultHandler) this.target).musicController.getCurrentPlaybackState().getValue());
                        break;
                }
                return Unit.INSTANCE;
            case 3:
                CoroutineUtils.openApp(((ActivityResultHandler) this.target).hostContext, ((ActivityResultHandler) this.target).musicController.getCurrentMusicApp().packageName);
                return Unit.INSTANCE;
            // Any caseIndex other than 0 to 3 throws NullPointerException.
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
