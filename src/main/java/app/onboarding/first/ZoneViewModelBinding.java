/*
 * Provider that returns the FirstOnBoardingViewModel produced by the wrapped provider, after null
 * checks on the module and on the view model.
 */
package app.onboarding.first;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneViewModelBinding implements Provider<FirstOnBoardingViewModel> {
    public final ZoneModule module;
    public final Provider<FirstOnBoardingViewModel> provider;

    public ZoneViewModelBinding(ZoneModule module, Provider<FirstOnBoardingViewModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public FirstOnBoardingViewModel get() {
        ZoneModule module = this.module;
        FirstOnBoardingViewModel viewModel = this.provider.get();
        // The module must be non-null, and a null view model from the provider throws instead of
        // being returned.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // The same object the inner provider produced is returned, so scoping and instance reuse
        // follow that provider.
        return viewModel;
    }
}
