/*
 * Observer that InfoViewModel registers on its loadingFlag. Each value it receives is passed on as
 * a call to ShowAlertActionKt.onTrafficFlagChanged with the view model.
 */
package app.home.traffic;

import androidx.lifecycle.Observer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FlagRefreshObserver implements Observer<Boolean> {
    public final InfoViewModel viewModel;

    public FlagRefreshObserver(InfoViewModel infoViewModel) {
        this.viewModel = infoViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean bool) {
        InfoViewModel infoViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(infoViewModel, "this$0");
        ShowAlertActionKt.onTrafficFlagChanged(infoViewModel);
    }
}
