package app.home.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.state.LoadingState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each observed value triggers a fresh read of all four section states. The value itself is
 * ignored.
 */
public final class HomeReadyStateObserver implements Observer<Object> {
    public final HomeViewModel viewModel;

    public HomeReadyStateObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeViewModel viewModel = this.viewModel;
        LoadingState state = (LoadingState) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        MediatorLiveData<Boolean> isHomeReady = viewModel.mergedState;
        boolean ready;
        // ready only when none of the four sections (replays, podcasts, web radios, super alerts)
        // is refreshing
        LoadingState.Refreshing refreshing = LoadingState.Refreshing.INSTANCE;
        // A section that never refreshed (null) or has finished does not hold the others back.
        if (!Intrinsics.areEqual(viewModel.replaysState.getValue(), refreshing)
                && !Intrinsics.areEqual(viewModel.liveState.getValue(), refreshing)
                && !Intrinsics.areEqual(viewModel.webRadiosState.getValue(), refreshing)
                && !Intrinsics.areEqual(viewModel.superAlertsState.getValue(), refreshing)) {
            ready = true;
        } else {
            ready = false;
        }
        // False is published as well, so readiness can drop back after a section reloads.
        isHomeReady.setValue(ready);
    }
}
