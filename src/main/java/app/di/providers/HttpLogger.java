package app.di.providers;

import b.f.a.c.b.b_2;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Receives each line the OkHttp logging interceptor produces; a tag is derived from the module on
 * every call.
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    public final AppModule appModule;

    public HttpLogger(AppModule appModule) {
        this.appModule = appModule;
    }

    // Only checks its arguments; the message is not written anywhere.
    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public final void log(String str) {
        AppModule appModule = this.appModule;
        Intrinsics.checkNotNullParameter(appModule, "this$0");
        String tag = b_2.Y1(appModule);
        Intrinsics.checkNotNullExpressionValue(str, "message");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(str, "msg");
    }
}
