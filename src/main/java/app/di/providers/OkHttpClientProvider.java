package app.di.providers;

import app.api.ApiHeaderInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements o.a.a {
    public final o.a.a<b.e.a.a.a> chuckerInterceptorProvider;
    public final o.a.a<ApiHeaderInterceptor> endpointInterceptorProvider;
    public final o.a.a<HttpLoggingInterceptor> loggingInterceptorProvider;
    public final AppModule module;

    public OkHttpClientProvider(AppModule appModule, o.a.a<HttpLoggingInterceptor> provider, o.a.a<ApiHeaderInterceptor> provider2, o.a.a<b.e.a.a.a> provider3) {
        this.module = appModule;
        this.loggingInterceptorProvider = provider;
        this.endpointInterceptorProvider = provider2;
        this.chuckerInterceptorProvider = provider3;
    }

    @Override // o.a.a
    public Object get() {
        AppModule appModule = this.module;
        // All three providers are asked in turn before the module check, so each may be created
        // even if the module is null.
        HttpLoggingInterceptor httpLoggingInterceptor = this.loggingInterceptorProvider.get();
        ApiHeaderInterceptor apiHeaderInterceptor = this.endpointInterceptorProvider.get();
        b.e.a.a.a chuckerInterceptor = this.chuckerInterceptorProvider.get();
        Objects.requireNonNull(appModule);
        d.w.c.i.e(httpLoggingInterceptor, "loggingInterceptor");
        d.w.c.i.e(apiHeaderInterceptor, "endpointInterceptor");
        d.w.c.i.e(chuckerInterceptor, "chuckerInterceptor");
        // Connect, write and read each get their own 15-second limit, so a slow transfer can
        // exceed 15 seconds in total.
        OkHttpClient build = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).addInterceptor(apiHeaderInterceptor).build();
        // Each get() builds a fresh OkHttpClient with its own connection pool.
        d.w.c.i.d(build, "builder.build()");
        return build;
    }
}
