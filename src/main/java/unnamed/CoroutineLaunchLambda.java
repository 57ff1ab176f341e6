/*
 * Holds two zero-argument callbacks for the splash view model in one class, picked by the case
 * index given to the constructor. Index 0 starts an update check coroutine in the model's own
 * scope, and index 1 sends a dismiss event.
 */
package unnamed;

import app.splash.CheckForUpdateCoroutine;
import app.splash.SplashViewModel;
import app.state.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CoroutineLaunchLambda extends Lambda<Object> implements Function0<Object> {
    public final int caseIndex;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                SplashViewModel splashViewModel = (SplashViewModel) this.target;
                // Launched with an empty context and default start, so it runs in the model's
                // scope; the returned Job is not kept.
                BuildersKt.launch(splashViewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckForUpdateCoroutine(splashViewModel));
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

    public CoroutineLaunchLambda(int i, Object obj) {
        super(0);
        this.caseIndex = i;
        this.target = obj;
    }
}
