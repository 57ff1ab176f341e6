package app.di.providers;

import app.api.ApiService;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import r.b0;

import retrofit2.Platform;
import retrofit2.Retrofit;

/**
 * Creates the ApiService proxy from the injected Retrofit the same way Retrofit.create() does.
 */
public final class ApiClientFactory implements Provider {
    public final ApiModule module;
    public final Provider<Retrofit> retrofitProvider;

    @Override // javax.inject.Provider
    public Object get() {
        ApiModule apiModule = this.module;
        Retrofit retrofit = this.retrofitProvider.get();
        Objects.requireNonNull(apiModule);
        Intrinsics.e(retrofit, "retrofit");
        // ApiService must be a plain interface with no super-interfaces, or an
        // IllegalArgumentException is thrown before any proxy exists.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (ApiService.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // Loads every service method up front when eager validation is on.
        if (retrofit.f) {
            Platform platform = Platform.a;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                // Default and static methods are not HTTP endpoints, so they are never parsed as
                // service methods.
                if (!platform.isDefaultMethod(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        // Every get() returns a new proxy instance over the same Retrofit.
        Object service = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                new b0(retrofit, ApiService.class));
        Intrinsics.d(service, "retrofit.create(APIClient::class.java)");
        return (ApiService) service;
    }

    public ApiClientFactory(ApiModule apiModule, Provider<Retrofit> provider) {
        this.module = apiModule;
        this.retrofitProvider = provider;
    }
}
