/*
 * Gets the replay content passed to the splash activity as a parcelable intent extra, looking it
 * up again on each get call.
 */
package app.splash;

import android.content.Intent;

import com.lanrilor.data.model.home.replay.ReplayContent;
import com.lanrilor.ui.splash.SplashActivity;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class SplashReplayContentProvider implements Provider<ReplayContent> {
    public final Provider<SplashActivity> activityProvider;
    public final SplashModule module;

    public SplashReplayContentProvider(SplashModule splashModule, Provider<SplashActivity> provider) {
        this.module = splashModule;
        this.activityProvider = provider;
    }

    @Override
    public ReplayContent get() {
        SplashModule splashModule = this.module;
        SplashActivity splashActivity = this.activityProvider.get();
        splashModule.getClass();
        Intrinsics.checkNotNullParameter(splashActivity, "splashActivity");
        Intent intent = splashActivity.getIntent();
        if (intent == null) {
            return null;
        }
        // An absent extra yields null. The cast requires the stored parcelable to be a
        // ReplayContent, or a ClassCastException is thrown.
        return (ReplayContent) intent.getParcelableExtra("splash_extra_replay");
    }
}
