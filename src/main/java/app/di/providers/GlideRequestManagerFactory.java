/*
 * Supplies a Glide RequestManager. Each get() takes a Context from its provider and null-checks it
 * and the module. It then asks the Glide singleton's RequestManagerRetriever for the manager
 * matching that context.
 */
package app.di.providers;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lanrilor.di.module.GlideModule;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class GlideRequestManagerFactory implements Provider {
    public final GlideModule module;
    public final Provider<Context> contextProvider;

    @Override // javax.inject.Provider
    public Object get() {
        GlideModule glideModule = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(glideModule);
        Intrinsics.checkNotNullParameter(context, "context");
        // The retriever picks a manager by context type. For an application context this is the
        // application-level manager, which is not paused or cleared with any activity's lifecycle.
        RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);
        Intrinsics.checkNotNullExpressionValue(requestManager, "get(context).requestManagerRetriever.get(context)");
        return requestManager;
    }

    public GlideRequestManagerFactory(GlideModule glideModule, Provider<Context> provider) {
        this.module = glideModule;
        this.contextProvider = provider;
    }
}
