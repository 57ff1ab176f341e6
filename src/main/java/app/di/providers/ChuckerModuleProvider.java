/*
 * Supplies a ChuckerInterceptor built from the injected Context, and constructs a new one on every
 * get() call.
 */
package app.di.providers;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ChuckerModuleProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public ChuckerModuleProvider(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    /**
     * Throws before creating anything if the module or the resolved context is null.
     */
    @Override // javax.inject.Provider
    public Object get() {
        AppModule appModule = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(context, "context");
        return new ChuckerInterceptor(context);
    }
}
