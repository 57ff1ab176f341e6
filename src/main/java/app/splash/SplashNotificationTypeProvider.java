/*
 * Gets the notification type from the splash activity's launch intent as an int extra. It fetches
 * the activity and reads its current intent on every get call.
 */
package app.splash;

import android.content.Intent;

import com.lanrilor.ui.splash.SplashActivity;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class SplashNotificationTypeProvider implements Provider<Integer> {
    public final Provider<SplashActivity> activityProvider;
    public final SplashModule module;

    public SplashNotificationTypeProvider(SplashModule splashModule, Provider<SplashActivity> provider) {
        this.module = splashModule;
        this.activityProvider = provider;
    }

    @Override
    public Integer get() {
        SplashModule splashModule = this.module;
        SplashActivity splashActivity = this.activityProvider.get();
        // getClass is called only to throw NullPointerException for a null module; its result is
        // unused.
        splashModule.getClass();
        Intrinsics.checkNotNullParameter(splashActivity, "splashActivity");
        Intent intent = splashActivity.getIntent();
        // With no intent the result is null. An intent without the extra gives 0, the default
        // passed to getIntExtra.
        if (intent == null) {
            return null;
        }
        return Integer.valueOf(intent.getIntExtra("splash_extra_notification_type", 0));
    }
}
