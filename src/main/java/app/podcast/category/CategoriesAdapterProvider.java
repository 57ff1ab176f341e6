/*
 * Factory that returns a new CategoriesAdapter on every call, built with the RequestManager from
 * the injected provider; the module is only checked for null.
 */
package app.podcast.category;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import javax.inject.Provider;

public final class CategoriesAdapterProvider implements Provider {

    public final CategoriesModule module;

    public final Provider<RequestManager> glideProvider;

    public CategoriesAdapterProvider(CategoriesModule categoriesModule, Provider<RequestManager> provider) {
        this.module = categoriesModule;
        this.glideProvider = provider;
    }

    @Override
    public Object get() {
        CategoriesModule categoriesModule = this.module;
        RequestManager glide = this.glideProvider.get();
        Objects.requireNonNull(categoriesModule);
        Intrinsics.checkNotNullParameter(glide, "glide");
        // The adapter comes back without a categoryListener, which the caller must set before rows
        // are created.
        return new CategoriesAdapter(glide);
    }
}
