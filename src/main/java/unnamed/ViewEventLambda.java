/*
 * Two zero-argument callbacks for the splash view model that differ only in the event they send
 * through navigate: index 0 sends a confirm event and index 1 a dismiss event.
 */
package unnamed;

import app.splash.SplashViewModel;
import app.state.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewEventLambda extends Lambda<Object> implements Function0<Object> {
    public final int caseIndex;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ((SplashViewModel) this.target).navigate(UiEvent.Confirm.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((SplashViewModel) this.target).navigate(UiEvent.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Any index other than 0 or 1 throws NullPointerException when invoked, not when
                // built.
                throw null;
        }
    }

    public ViewEventLambda(int i, Object obj) {
        super(0);
        this.caseIndex = i;
        this.target = obj;
    }
}
