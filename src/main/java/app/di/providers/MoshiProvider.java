/*
 * Builds a fresh Moshi instance on each get(), with reflection-based support for Kotlin classes
 * registered.
 */
package app.di.providers;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class MoshiProvider implements Provider {
    public final JsonModule module;

    public MoshiProvider(JsonModule jsonModule) {
        this.module = jsonModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        Objects.requireNonNull(this.module);
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        KotlinJsonAdapterFactory kotlinJsonAdapterFactory = new KotlinJsonAdapterFactory();
        // The factory lets Moshi build adapters for Kotlin classes by reflection, honouring
        // constructor parameters and their default values.
        moshiBuilder.add(kotlinJsonAdapterFactory);
        Moshi moshi = moshiBuilder.build();
        // Throws if build() returned null.
        Intrinsics.checkNotNullExpressionValue(moshi, "Builder().add(KotlinJsonAdapterFactory()).build()");
        return moshi;
    }
}
