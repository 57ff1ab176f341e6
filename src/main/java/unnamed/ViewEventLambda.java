package unnamed;

import app.splash.SplashViewModel;
import app.state.UiEvent;

import d.Unit;
import d.w.b.Function0;
import d.w.c.Lambda;

public final class ViewEventLambda extends Lambda implements Function0<Object> {
    public final int caseIndex;
    public final Object target;

    @Override // d.w.b.Function0
    public final Object invoke() {
        // Index 0 dispatches Confirm and index 1 dispatches Dismiss to the SplashViewModel. Any
        // other index throws NullPointerException.
        switch (this.caseIndex) {
            case 0:
                ((SplashViewModel) this.target).dispatch(UiEvent.Confirm.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((SplashViewModel) this.target).dispatch(UiEvent.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public ViewEventLambda(int i, Object obj) {
        super(0);
        this.caseIndex = i;
        this.target = obj;
    }
}
