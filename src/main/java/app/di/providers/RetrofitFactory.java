package app.di.providers;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.BuiltInConverters;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Each get() produces a new Retrofit bound to the injected OkHttpClient and Moshi.
 */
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
        Intrinsics.e(okHttpClient, "okHttpClient");
        Intrinsics.e(moshi, "moshi");
        // Builds the Retrofit instance the same way Retrofit.Builder.build() does.
        Platform platform = Platform.a;
        ArrayList arrayList = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();
        // Moshi is the only app converter; lenient, failOnUnknown and serializeNulls are all off.
        arrayList.add(new MoshiConverterFactory(moshi, false, false, false));
        HttpUrl parse = HttpUrl.get("https://backend.example/");
        Objects.requireNonNull(parse, "baseUrl == null");
        List<String> pathSegments = parse.pathSegments();
        // The last path segment is empty only when the URL ends in '/'. Without it, relative
        // endpoint paths would replace the final segment instead of appending to it.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + parse);
        }
        Executor executor = platform.b();
        // App call adapters come first (none here), then the platform defaults bound to the
        // callback executor.
        ArrayList arrayList2 = new ArrayList(callAdapterFactories);
        arrayList2.addAll(platform.defaultCallAdapterFactories(executor));
        int size = arrayList.size() + 1;
        // One slot for BuiltInConverters, the app converters and the platform ones: with only
        // Moshi that is 2 plus platform.d().
        int capacity = platform.d() + size;
        ArrayList arrayList3 = new ArrayList(capacity);
        // Order matters: converters are consulted front to back, so BuiltInConverters precedes
        // Moshi and platform converters come last.
        arrayList3.add(new BuiltInConverters());
        arrayList3.addAll(arrayList);
        arrayList3.addAll(platform.c());
        List unmodifiableList = Collections.unmodifiableList(arrayList3);
        List unmodifiableList2 = Collections.unmodifiableList(arrayList2);
        Retrofit retrofit = new Retrofit(okHttpClient, parse, unmodifiableList, unmodifiableList2, executor, false);
        Intrinsics.d(retrofit, "Builder()\n            .a\u2026URL)\n            .build()");
        return retrofit;
    }

    public RetrofitFactory(ApiModule apiModule, Provider<OkHttpClient> provider, Provider<Moshi> provider2) {
        this.module = apiModule;
        this.okHttpClientProvider = provider;
        this.moshiProvider = provider2;
    }
}
