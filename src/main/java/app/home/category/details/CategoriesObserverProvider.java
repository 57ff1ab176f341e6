/*
 * Factory that asks the injected provider for a DetailsCategoryViewModel and returns that same
 * instance, after checking that the module and the view model are non-null.
 */
package app.home.category.details;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import javax.inject.Provider;

public final class CategoriesObserverProvider implements Provider {

    public final ObserverModule module;

    public final Provider<DetailsCategoryViewModel> viewModelProvider;

    public CategoriesObserverProvider(ObserverModule observerModule, Provider<DetailsCategoryViewModel> provider) {
        this.module = observerModule;
        this.viewModelProvider = provider;
    }

    @Override
    public Object get() {
        ObserverModule observerModule = this.module;
        DetailsCategoryViewModel viewModel = this.viewModelProvider.get();
        Objects.requireNonNull(observerModule);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // Returning the view model unchanged means the inner provider's scoping alone decides
        // whether callers share one instance.
        return viewModel;
    }
}
