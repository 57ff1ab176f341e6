/*
 * Builds the Retrofit used for API calls. Each get() takes an OkHttpClient and a Moshi from their
 * providers, attaches the client and a Moshi JSON converter, then sets the base URL. The URL comes
 * from the backend.url system property, or its default when the property is unset. It is rejected
 * unless its path ends with a slash. A new Retrofit is built on every call.
 */
package app.di.providers;

import com.squareup.moshi.Moshi;

import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class RetrofitFactory implements Provider {
    public final ApiModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<Moshi> moshiProvider;

    @Override // javax.inject.Provider
    public Object get() {
        ApiModule apiModule = this.module;
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        Moshi moshi = this.moshiProvider.get();
        Objects.requireNonNull(apiModule);
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Builds the Retrofit instance with Retrofit.Builder.
        Retrofit.Builder builder = new Retrofit.Builder().client(okHttpClient);
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
        // https URL, so a malformed property fails here.
        HttpUrl parse = HttpUrl.get(System.getProperty("backend.url", "https://backend.example/"));
        Objects.requireNonNull(parse, "baseUrl == null");
        List<String> pathSegments = parse.pathSegments();
        // A trailing slash leaves the last path segment empty. For example, host/api/ gives
        // segments [api, ""] and passes, while host/api gives [api] and throws. Relative endpoint
        // paths resolve against this URL, so without the slash the final segment would be
        // replaced.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + parse);
        }
        // build() puts BuiltInConverters before Moshi and the platform converters last; converters
        // are consulted front to back.
        Retrofit retrofit = builder.baseUrl(parse).build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .a\u2026URL)\n            .build()");
        return retrofit;
    }

    public RetrofitFactory(ApiModule apiModule, Provider<OkHttpClient> provider, Provider<Moshi> provider2) {
        this.module = apiModule;
        this.okHttpClientProvider = provider;
        this.moshiProvider = provider2;
    }
}
