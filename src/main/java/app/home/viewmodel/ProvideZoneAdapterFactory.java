/*
 * Provider that builds a new ZoneAdapter on each get and passes it the injected Glide
 * RequestManager. The module is only null-checked, and a null RequestManager fails the Kotlin null
 * check before the adapter is built.
 */
package app.home.viewmodel;

import app.ui.zone.ZoneAdapter;

import com.bumptech.glide.RequestManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvideZoneAdapterFactory implements Provider {
    public final HomeModule module;
    public final Provider<RequestManager> glideProvider;

    public ProvideZoneAdapterFactory(HomeModule module2, Provider<RequestManager> glideProvider2) {
        this.module = module2;
        this.glideProvider = glideProvider2;
    }

    @Override
    public Object get() {
        HomeModule homeModule = this.module;
        RequestManager glide = this.glideProvider.get();
        Objects.requireNonNull(homeModule);
        Intrinsics.checkNotNullParameter(glide, "glide");
        return new ZoneAdapter(glide);
    }
}
