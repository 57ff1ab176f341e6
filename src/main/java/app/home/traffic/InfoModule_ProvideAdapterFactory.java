/*
 * Supplies a new, empty InfoGroupAdapter on each get; its viewModel is not set here and must be
 * assigned before content rows are created.
 */
package app.home.traffic;

import java.util.Objects;

import javax.inject.Provider;

public final class InfoModule_ProvideAdapterFactory implements Provider {
    public final InfoModule module;

    public InfoModule_ProvideAdapterFactory(InfoModule infoModule) {
        this.module = infoModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        Objects.requireNonNull(this.module);
        return new InfoGroupAdapter();
    }
}
