/*
 * Provider that returns the OnBoardingNotificationViewModel from the wrapped provider once both
 * the module and the view model pass their null checks.
 */
package app.onboarding.notification;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionViewModelBinding implements Provider<OnBoardingNotificationViewModel> {
    public final PermissionModule module;
    public final Provider<OnBoardingNotificationViewModel> provider;

    public PermissionViewModelBinding(PermissionModule module, Provider<OnBoardingNotificationViewModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public OnBoardingNotificationViewModel get() {
        PermissionModule module = this.module;
        OnBoardingNotificationViewModel viewModel = this.provider.get();
        // The module must be non-null. A null view model throws here and is never returned.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // The instance is returned as it came from the inner provider, so reuse and scoping follow
        // that provider.
        return viewModel;
    }
}
