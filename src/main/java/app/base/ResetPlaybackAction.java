package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetPlaybackAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> callback;

    public ResetPlaybackAction(Function0<Unit> function0) {
        super(0);
        this.callback = function0;
    }

    @Override
    public Unit invoke() {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
        // dialogEvent is static, so clearing it affects every BaseMediaViewModel. A callback that
        // throws skips this step.
        BaseMediaViewModel.dialogEvent.setValue(null);
        return Unit.INSTANCE;
    }
}
