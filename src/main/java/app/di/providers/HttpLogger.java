/*
 * Receives each line from HttpLoggingInterceptor and pairs it with a tag derived from the
 * AppModule it was built with.
 */
package app.di.providers;

import app.util.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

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
        // getTag runs once for every logged line, so its cost is paid per message.
        String tag = CoroutineUtils.getTag(appModule);
        Intrinsics.checkNotNullExpressionValue(str, "message");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(str, "msg");
    }
}
