/*
 * Reads the launching intent of the injected MainActivity and supplies its
 * main_extra_notification_type int, boxed, or null when the activity has no intent.
 */
package app.home;

import android.content.Intent;

import com.lanrilor.ui.home.MainActivity;

import java.util.Objects;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationTypeProvider implements Provider {
  public final ViewModelModule module;
  public final Provider<MainActivity> activityProvider;

  @Override
  public Object get() {
    ViewModelModule module = this.module;
    final MainActivity mainActivity = this.activityProvider.get();
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
    Intent intent = mainActivity.getIntent();
    if (intent == null) {
      return null;
    } else {
      // A missing extra yields 0, so a stored 0 cannot be told apart from an intent without the
      // key.
      return intent.getIntExtra("main_extra_notification_type", 0);
    }
  }

  public NotificationTypeProvider(ViewModelModule module, Provider<MainActivity> provider) {
    this.module = module;
    this.activityProvider = provider;
  }
}
