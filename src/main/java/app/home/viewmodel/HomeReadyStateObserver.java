package app.home.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.state.LoadingState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each observed value triggers a fresh read of all four section states. The value itself is
 * ignored.
 */
public final class HomeReadyStateObserver implements Observer {
    public final HomeViewModel viewModel;

    public HomeReadyStateObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeViewModel viewModel = this.viewModel;
        LoadingState state = (LoadingState) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        MutableLiveData isHomeReady = viewModel.isHomeReady;
        boolean ready;
        // ready only when all four sections have finished loading
        if (viewModel.firstSectionLoadingState.getValue() != null) {
            Object firstState = viewModel.firstSectionLoadingState.getValue();
            LoadingState.Loaded loaded = LoadingState.Loaded.INSTANCE;
            // Every section must be non-null and equal to LoadingState.Loaded. A null or any other
            // state in any one section gives false.
            if (Intrinsics.areEqual(firstState, loaded) && viewModel.secondSectionLoadingState.getValue() != null
                    && Intrinsics.areEqual(viewModel.secondSectionLoadingState.getValue(), loaded)
                    && viewModel.fourthSectionLoadingState.getValue() != null
                    && Intrinsics.areEqual(viewModel.fourthSectionLoadingState.getValue(), loaded)
                    && viewModel.thirdSectionLoadingState.getValue() != null
                    && Intrinsics.areEqual(viewModel.thirdSectionLoadingState.getValue(), loaded)) {
                ready = true;
            } else {
                ready = false;
            }
        } else {
            ready = false;
        }
        // False is published as well, so readiness can drop back after a section reloads.
        isHomeReady.setValue(ready);
    }
}
