/*
 * Assembles an OkHttpClient from three injected interceptor providers. It resolves each one,
 * null-checks it under its parameter name, then builds a client with fixed timeouts and the API
 * header interceptor. Each get() builds a separate client with its own connection pool, so callers
 * that want one shared client must keep the result.
 */
package app.di.providers;

import app.api.ApiHeaderInterceptor;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements Provider {
    public final Provider<ChuckerInterceptor> chuckerInterceptorProvider;
    public final Provider<ApiHeaderInterceptor> endpointInterceptorProvider;
    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public final AppModule module;

    public OkHttpClientProvider(AppModule appModule, Provider<HttpLoggingInterceptor> provider, Provider<ApiHeaderInterceptor> provider2, Provider<ChuckerInterceptor> provider3) {
        this.module = appModule;
        this.loggingInterceptorProvider = provider;
        this.endpointInterceptorProvider = provider2;
        this.chuckerInterceptorProvider = provider3;
    }

    @Override // javax.inject.Provider
    public Object get() {
        AppModule appModule = this.module;
        // All three providers are resolved before any check runs, so a null from one surfaces only
        // after the others have been created.
        HttpLoggingInterceptor httpLoggingInterceptor = this.loggingInterceptorProvider.get();
        ApiHeaderInterceptor apiHeaderInterceptor = this.endpointInterceptorProvider.get();
        ChuckerInterceptor chuckerInterceptor = this.chuckerInterceptorProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(apiHeaderInterceptor, "endpointInterceptor");
        Intrinsics.checkNotNullParameter(chuckerInterceptor, "chuckerInterceptor");
        // Connect, write and read timeouts are 15 seconds each. addInterceptor registers the
        // header interceptor as an application interceptor, which runs once per call, ahead of
        // OkHttp's retry and redirect handling.
        OkHttpClient build = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).addInterceptor(apiHeaderInterceptor).build();
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        return build;
    }
}
