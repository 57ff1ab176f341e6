/*
 * Supplies the app-wide Context. Each get() takes the Application from its provider and
 * null-checks it and the module. It then returns getApplicationContext(), and throws if that is
 * null.
 */
package app.di.providers;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationContextFactory implements Provider {
    public final ApplicationModule module;
    public final Provider<Application> applicationProvider;

    @Override // javax.inject.Provider
    public Object get() {
        ApplicationModule applicationModule = this.module;
        Application application = this.applicationProvider.get();
        Objects.requireNonNull(applicationModule);
        Intrinsics.checkNotNullParameter(application, "application");
        // Returns the process-wide context rather than the Application object, so holders of it
        // are not tied to any activity.
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        return applicationContext;
    }

    public ApplicationContextFactory(ApplicationModule applicationModule, Provider<Application> provider) {
        this.module = applicationModule;
        this.applicationProvider = provider;
    }
}
