/*
 * Creates an OkHttp logging interceptor whose output goes through an HttpLogger tied to the
 * module.
 */
package app.di.providers;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements Provider {
    public final AppModule module;

    public LoggingInterceptorProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        AppModule appModule = this.module;
        Objects.requireNonNull(appModule);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger(appModule));
        // BODY level logs request and response lines, headers and bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }
}
