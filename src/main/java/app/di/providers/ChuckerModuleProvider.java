package app.di.providers;

import android.content.Context;

import java.util.Objects;

public final class ChuckerModuleProvider implements o.a.a {
    public final o.a.a<Context> contextProvider;
    public final AppModule module;

    public ChuckerModuleProvider(AppModule appModule, o.a.a<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    @Override // o.a.a
    public Object get() {
        AppModule appModule = this.module;
        // The context is fetched before the module check, so a null module still causes the
        // context to be obtained.
        Context context = this.contextProvider.get();
        Objects.requireNonNull(appModule);
        d.w.c.i.e(context, "context");
        // Each get() creates a new instance for the supplied context.
        return new b.e.a.a.a(context, null, null, null, null, 30);
    }
}
