/*
 * Continuation that holds the suspended state of the view model's version-success handling. When
 * resumed, it stores the result, flags itself as resuming and re-enters checkForUpdate with
 * itself, so that call continues from its saved label instead of starting fresh.
 */
package app.splash;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.lanrilor.ui.splash.SplashViewModel", f = "SplashViewModel.kt", l = {99}, m = "onFetchVersionSuccess")
public final class OnFetchVersionSuccessContinuation extends ContinuationImpl {
    // Holds a value kept across the suspension point for the resumed call to restore.
    public Object L$0;
    public Object result;
    public int label;
    public final SplashViewModel viewModel;

    public OnFetchVersionSuccessContinuation(SplashViewModel splashViewModel, Continuation<? super OnFetchVersionSuccessContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets the re-entered call tell a resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkForUpdate(null, 0L, this);
    }
}
