package app.home.viewmodel;

import java.util.Objects;

/**
 * Returns the HomeViewModel from viewModelSource unchanged.
 */
public final class HomeViewModelProvider implements o.a.a {
    public final HomeModule module;
    public final o.a.a<HomeViewModel> viewModelSource;

    public HomeViewModelProvider(HomeModule module2, o.a.a<HomeViewModel> viewModelSource2) {
        this.module = module2;
        this.viewModelSource = viewModelSource2;
    }

    @Override
    public Object get() {
        HomeModule homeModule = this.module;
        HomeViewModel viewModel = this.viewModelSource.get();
        // The view model is fetched before this check. A null module still throws
        // NullPointerException afterwards.
        Objects.requireNonNull(homeModule);
        d.w.c.i.e(viewModel, "viewModel");
        return viewModel;
    }
}
