package app.home.traffic;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FlagRefreshObserver implements Observer<Boolean> {
    public final InfoViewModel viewModel;

    public FlagRefreshObserver(InfoViewModel infoViewModel) {
        this.viewModel = infoViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean bool) {
        InfoViewModel infoViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(infoViewModel, "this$0");
        d.a.a.a.v0.m.n1.c.Y(infoViewModel.viewModelScope, null, null, new RefreshCoroutine(infoViewModel, null), 3, null);
    }
}
