/*
 * Supplies a LocalCache. Each get() takes a Context and a Moshi from their providers and
 * null-checks them and the module. It then builds the cache from the pair.
 */
package app.di.providers;

import android.content.Context;

import app.state.LocalCache;

import com.squareup.moshi.Moshi;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class MoshiServiceFactory implements Provider {
    public final StorageModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Moshi> moshiProvider;

    @Override // javax.inject.Provider
    public Object get() {
        StorageModule storageModule = this.module;
        Context context = this.contextProvider.get();
        Moshi moshi = this.moshiProvider.get();
        Objects.requireNonNull(storageModule);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Nothing is kept between calls, so every get() returns a new LocalCache.
        return new LocalCache(context, moshi);
    }

    public MoshiServiceFactory(StorageModule storageModule, Provider<Context> provider, Provider<Moshi> provider2) {
        this.module = storageModule;
        this.contextProvider = provider;
        this.moshiProvider = provider2;
    }
}
