package app.di.providers;

import android.content.Context;

import app.api.ApiHeaderInterceptor;
import app.state.LocalCache;

import java.util.Objects;

public final class EndpointInterceptorProvider implements o.a.a {
    public final o.a.a<Context> contextProvider;
    public final AppModule module;
    public final o.a.a<LocalCache> preferencesProvider;

    public EndpointInterceptorProvider(AppModule appModule, o.a.a<LocalCache> provider, o.a.a<Context> provider2) {
        this.module = appModule;
        this.preferencesProvider = provider;
        this.contextProvider = provider2;
    }

    @Override // o.a.a
    public Object get() {
        AppModule appModule = this.module;
        // Both dependencies are fetched before the module check, so they are created even when the
        // module is null.
        LocalCache localCache = this.preferencesProvider.get();
        Context context = this.contextProvider.get();
        Objects.requireNonNull(appModule);
        d.w.c.i.e(localCache, "preferences");
        d.w.c.i.e(context, "context");
        // Each get() builds a new ApiHeaderInterceptor around the current LocalCache and context.
        return new ApiHeaderInterceptor(localCache, context);
    }
}
