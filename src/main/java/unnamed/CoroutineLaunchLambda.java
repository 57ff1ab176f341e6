package unnamed;

import app.splash.CheckForUpdateCoroutine;
import app.splash.SplashViewModel;
import app.state.UiEvent;

import d.Unit;
import d.w.b.Function0;
import d.w.c.Lambda;

public final class CoroutineLaunchLambda extends Lambda implements Function0<Object> {
    public final int caseIndex;
    public final Object target;

    @Override // d.w.b.Function0
    public final Object invoke() {
        // Index 0 starts CheckForUpdateCoroutine on the view model's own coroutineScope, and index
        // 1 dispatches Dismiss. Any other index throws NullPointerException.
        switch (this.caseIndex) {
            case 0:
                SplashViewModel splashViewModel = (SplashViewModel) this.target;
                d.a.a.a.v0.m.n1.c.Y(splashViewModel.coroutineScope, null, null, new CheckForUpdateCoroutine(splashViewModel, null), 3, null);
                return Unit.INSTANCE;
            case 1:
                ((SplashViewModel) this.target).dispatch(UiEvent.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public CoroutineLaunchLambda(int i, Object obj) {
        super(0);
        this.caseIndex = i;
        this.target = obj;
    }
}
