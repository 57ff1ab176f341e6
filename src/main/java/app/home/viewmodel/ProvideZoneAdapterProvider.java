/*
 * Provider that returns a new SuperAlertAdapter on each get. The module is only null-checked and
 * supplies nothing to the adapter.
 */
package app.home.viewmodel;

import app.home.info.SuperAlertAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class ProvideZoneAdapterProvider implements Provider {
    public final HomeModule module;

    public ProvideZoneAdapterProvider(HomeModule module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new SuperAlertAdapter();
    }
}
