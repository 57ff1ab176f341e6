/*
 * Gets the "query" string extra from the splash activity's launch intent, reading the intent
 * afresh on each get call.
 */
package app.splash;

import android.content.Intent;

import com.lanrilor.ui.splash.SplashActivity;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class SplashQueryProvider implements Provider<String> {
    public final Provider<SplashActivity> activityProvider;
    public final SplashModule module;

    public SplashQueryProvider(SplashModule splashModule, Provider<SplashActivity> provider) {
        this.module = splashModule;
        this.activityProvider = provider;
    }

    @Override
    public String get() {
        SplashModule splashModule = this.module;
        SplashActivity splashActivity = this.activityProvider.get();
        splashModule.getClass();
        Intrinsics.checkNotNullParameter(splashActivity, "splashActivity");
        Intent intent = splashActivity.getIntent();
        // Null is returned both when the activity has no intent and when the intent has no "query"
        // extra, so callers cannot tell these apart.
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra("query");
    }
}
