/*
 * Decorates calls to the app's backend: for a URL that starts with the configured base, it throws
 * when NetworkUtils reports no connection. Otherwise it sets a fixed User-Agent and, if LocalCache
 * holds a non-empty value under key "14", adds a firebaseInstanceId header. Other requests pass
 * through unchanged.
 */
package app.api;

import android.content.Context;

import app.state.LocalCache;

import app.shared.util.system.network.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiHeaderInterceptor implements Interceptor {

  public final LocalCache preferences;
  public final Context context;

  public ApiHeaderInterceptor(LocalCache preferences, Context context) {
    Intrinsics.checkNotNullParameter(preferences, "preferences");
    Intrinsics.checkNotNullParameter(context, "context");
    this.preferences = preferences;
    this.context = context;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Intrinsics.checkNotNullParameter(chain, "chain");
    Request request = chain.request();
    Intrinsics.checkNotNullExpressionValue(request, "chain.request()");
    String url = request.url().toString();
    Intrinsics.checkNotNullExpressionValue(url, "request.url().toString()");
    Request newRequest = request;
    // The base comes from the backend.url system property, read on every call, with a fixed
    // default; the test is a case-sensitive prefix match on the whole URL string.
    if (StringsKt.startsWith(url, System.getProperty("backend.url", "https://backend.example/"), false)) {
      if (!NetworkUtils.isNetworkAvailable(context)) {
        // Thrown before chain.proceed, so no request is sent and the caller sees an ordinary
        // IOException.
        throw new IOException("No network available");
      }
      String firebaseId = preferences.prefs.getString("14", null);
      Request.Builder builder;
      if (firebaseId == null || firebaseId.length() == 0) {
        builder = newRequest.newBuilder().header("User-Agent", "Sample app - Android - 2.4.2 - 68");
      } else {
        Request.Builder headerBuilder = newRequest.newBuilder()
            .header("User-Agent", "Sample app - Android - 2.4.2 - 68");
        // The key is read a second time instead of reusing firebaseId; checkNotNull throws if the
        // value has become null between the two reads.
        String storedId = preferences.prefs.getString("14", null);
        Intrinsics.checkNotNull(storedId);
        builder = headerBuilder.addHeader("firebaseInstanceId", storedId);
      }
      newRequest = builder
          .method(newRequest.method(), newRequest.body())
          .build();
    }
    Response response = chain.proceed(newRequest);
    Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
    return response;
  }
}
