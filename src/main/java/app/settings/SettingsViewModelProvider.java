/*
 * Hands out whatever SettingsViewModel the wrapped provider returns, after requiring module and
 * the view model to be non-null. The view model is fetched before module is checked, so a null
 * module still triggers creation first.
 */
package app.settings;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModelProvider implements Provider {
    public final SettingsPlaceholder module;
    public final Provider<SettingsViewModel> viewModelProvider;

    @Override
    public Object get() {
        SettingsPlaceholder settingsModule = module;
        SettingsViewModel viewModel = viewModelProvider.get();
        Objects.requireNonNull(settingsModule);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        return viewModel;
    }

    public SettingsViewModelProvider(SettingsPlaceholder module, Provider<SettingsViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }
}
