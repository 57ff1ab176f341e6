/*
 * Supplies the ApiService for network calls. Each get() takes a Retrofit from its provider and
 * checks that it and the module are non-null. It then returns the proxy that Retrofit creates for
 * the interface.
 */
package app.di.providers;

import app.api.ApiService;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

/**
 * Creates the ApiService proxy from the injected Retrofit with Retrofit.create().
 */
public final class ApiClientFactory implements Provider {
    public final ApiModule module;
    public final Provider<Retrofit> retrofitProvider;

    @Override // javax.inject.Provider
    public Object get() {
        ApiModule apiModule = this.module;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(apiModule);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit can proxy only a standalone interface. These checks throw
        // IllegalArgumentException before create() if ApiService is a class or extends another
        // interface.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (ApiService.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        Object service = retrofit.create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(APIClient::class.java)");
        return (ApiService) service;
    }

    public ApiClientFactory(ApiModule apiModule, Provider<Retrofit> provider) {
        this.module = apiModule;
        this.retrofitProvider = provider;
    }
}
