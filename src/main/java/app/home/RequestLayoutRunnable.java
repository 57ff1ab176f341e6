/*
 * Requests a new layout of the activity's container; ShowBannerRunnable sets it as the end action
 * of the banner's show animation, so layout is redone once translation and padding settle.
 */
package app.home;

import app.ui.binding.MainActivityBinding;
import com.lanrilor.ui.home.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RequestLayoutRunnable implements Runnable {
  public final MainActivity activity;

  public RequestLayoutRunnable(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void run() {
    MainActivity mainActivity = this.activity;
    int i = MainActivity.NO_VALUE;
    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
    MainActivityBinding mainActivityBinding = mainActivity.binding;
    if (mainActivityBinding != null) {
      mainActivityBinding.container.requestLayout();
    } else {
      // Fails with UninitializedPropertyAccessException if run before the binding is assigned.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
}
