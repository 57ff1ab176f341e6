package app.home.viewmodel;

import app.state.LoadingState;

/**
 * Each observed value triggers a fresh read of all four section states. The value itself is
 * ignored.
 */
public final class HomeReadyStateObserver implements m.p.s {
    public final HomeViewModel viewModel;

    public HomeReadyStateObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void d(Object obj) {
        HomeViewModel viewModel = this.viewModel;
        LoadingState state = (LoadingState) obj;
        d.w.c.i.e(viewModel, "this$0");
        m.p.r_2 isHomeReady = viewModel.isHomeReady;
        boolean ready;
        // ready only when all four sections have finished loading
        if (viewModel.firstSectionLoadingState.d() != null) {
            Object firstState = viewModel.firstSectionLoadingState.d();
            LoadingState.Loaded loaded = LoadingState.Loaded.INSTANCE;
            // Every section must be non-null and equal to LoadingState.Loaded. A null or any other
            // state in any one section gives false.
            if (d.w.c.i.a(firstState, loaded) && viewModel.secondSectionLoadingState.d() != null
                    && d.w.c.i.a(viewModel.secondSectionLoadingState.d(), loaded)
                    && viewModel.fourthSectionLoadingState.d() != null
                    && d.w.c.i.a(viewModel.fourthSectionLoadingState.d(), loaded)
                    && viewModel.thirdSectionLoadingState.d() != null
                    && d.w.c.i.a(viewModel.thirdSectionLoadingState.d(), loaded)) {
                ready = true;
            } else {
                ready = false;
            }
        } else {
            ready = false;
        }
        // False is published as well, so readiness can drop back after a section reloads.
        isHomeReady.l(ready);
    }
}
