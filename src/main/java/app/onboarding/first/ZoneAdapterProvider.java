/*
 * Provider that builds a ZoneAdapter on each get, using the Glide RequestManager taken from the
 * injected provider.
 */
package app.onboarding.first;

import app.ui.zone.ZoneAdapter;

import com.bumptech.glide.RequestManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneAdapterProvider implements Provider<ZoneAdapter> {
    public final ZoneModule module;
    public final Provider<RequestManager> provider;

    public ZoneAdapterProvider(ZoneModule module, Provider<RequestManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ZoneAdapter get() {
        ZoneModule module = this.module;
        RequestManager glide = this.provider.get();
        // The module only has to be non-null. A null RequestManager throws at the next check.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(glide, "glide");
        // Nothing is cached, so every get returns a new adapter instance.
        return new ZoneAdapter(glide);
    }
}
