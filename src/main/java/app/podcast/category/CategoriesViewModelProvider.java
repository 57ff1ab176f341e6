/*
 * Factory that fetches a CategoriesViewModel from the injected provider and returns that same
 * object after null checks on the module and the view model.
 */
package app.podcast.category;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import javax.inject.Provider;

public final class CategoriesViewModelProvider implements Provider {

    public final CategoriesModule module;

    public final Provider<app.podcast.category.CategoriesViewModel> viewModelProvider;

    public CategoriesViewModelProvider(CategoriesModule categoriesModule, Provider<app.podcast.category.CategoriesViewModel> provider) {
        this.module = categoriesModule;
        this.viewModelProvider = provider;
    }

    @Override
    public Object get() {
        CategoriesModule categoriesModule = this.module;
        app.podcast.category.CategoriesViewModel viewModel = this.viewModelProvider.get();
        Objects.requireNonNull(categoriesModule);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // No wrapping or setup happens here, so the inner provider alone decides the instance's
        // lifetime.
        return viewModel;
    }
}
