/*
 * Builds an ApiHeaderInterceptor from the local cache and the Context. Both are resolved through
 * their providers on each get() call, and a new interceptor is returned every time.
 */
package app.di.providers;

import android.content.Context;

import app.api.ApiHeaderInterceptor;
import app.state.LocalCache;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class EndpointInterceptorProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final AppModule module;
    public final Provider<LocalCache> preferencesProvider;

    public EndpointInterceptorProvider(AppModule appModule, Provider<LocalCache> provider, Provider<Context> provider2) {
        this.module = appModule;
        this.preferencesProvider = provider;
        this.contextProvider = provider2;
    }

    @Override // javax.inject.Provider
    public Object get() {
        AppModule appModule = this.module;
        // The cache is resolved before the context; if either is null, the checks below throw and
        // name the parameter as preferences or context.
        LocalCache localCache = this.preferencesProvider.get();
        Context context = this.contextProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(localCache, "preferences");
        Intrinsics.checkNotNullParameter(context, "context");
        return new ApiHeaderInterceptor(localCache, context);
    }
}
