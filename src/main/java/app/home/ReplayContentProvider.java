/*
 * Supplies the ReplayContent parcelable stored under main_extra_replay in the injected
 * MainActivity's launching intent, or null when there is no intent or no such extra.
 */
package app.home;

import android.content.Intent;

import com.lanrilor.data.model.home.replay.ReplayContent;
import com.lanrilor.ui.home.MainActivity;

import java.util.Objects;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ReplayContentProvider implements Provider {
  public final ViewModelModule module;
  public final Provider<MainActivity> activityProvider;

  @Override
  public Object get() {
    ViewModelModule module = this.module;
    final MainActivity mainActivity = this.activityProvider.get();
    // The module is only null-checked and adds nothing to the result.
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
    Intent intent = mainActivity.getIntent();
    if (intent == null) {
      return null;
    } else {
      // An extra of another Parcelable type fails this cast with ClassCastException.
      return (ReplayContent)intent.getParcelableExtra("main_extra_replay");
    }
  }

  public ReplayContentProvider(ViewModelModule module, Provider<MainActivity> provider) {
    this.module = module;
    this.activityProvider = provider;
  }
}
