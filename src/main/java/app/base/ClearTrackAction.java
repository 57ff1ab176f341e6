/*
 * Wraps an optional callback. On invoke it runs that callback when non-null, then clears the view
 * model's confirmEvent by setting it to null.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearTrackAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> callback;
    public final BaseMediaViewModel viewModel;

    public ClearTrackAction(Function0<Unit> function0, BaseMediaViewModel baseMediaViewModel) {
        super(0);
        this.callback = function0;
        this.viewModel = baseMediaViewModel;
    }

    @Override
    public Unit invoke() {
        Function0<Unit> callback = this.callback;
        // A null callback simply skips to the reset.
        if (callback != null) {
            callback.invoke();
        }
        // Clearing follows the callback, so an exception in the callback leaves confirmEvent set.
        this.viewModel.confirmEvent.setValue(null);
        return Unit.INSTANCE;
    }
}
