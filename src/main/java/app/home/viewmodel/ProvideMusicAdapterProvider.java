/*
 * Provider that returns a new HomeInfoTrafficAdapter on each get. The module is only null-checked
 * and supplies nothing to the adapter.
 */
package app.home.viewmodel;

import app.home.info.HomeInfoTrafficAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class ProvideMusicAdapterProvider implements Provider {
    public final HomeModule module;

    public ProvideMusicAdapterProvider(HomeModule module2) {
        this.module = module2;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new HomeInfoTrafficAdapter();
    }
}
