/*
 * Brings the banner in over 500 ms: full opacity at translationY minus its height, with
 * SlideDownAnimation growing the frame container's bottom padding and a container layout requested
 * at the end.
 */
package app.home;

import android.view.animation.Animation;

import app.ui.binding.MainActivityBinding;
import com.lanrilor.ui.home.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShowBannerRunnable implements Runnable {
  public final MainActivity activity;

  public ShowBannerRunnable(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void run() {
    MainActivity mainActivity = this.activity;
    MainActivityBinding mainActivityBinding = mainActivity.binding;
    if (mainActivityBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } else if (!(mainActivityBinding.banner.getAlpha() > 0.0f)) {
      float height = (float) mainActivityBinding.banner.getHeight();
      mainActivityBinding.banner.animate().translationY(-height).alpha(1.0f).withEndAction(new RequestLayoutRunnable(mainActivity)).setDuration(500L);
      Animation slideDownAnimation = new SlideDownAnimation(mainActivity, height);
      slideDownAnimation.setDuration(500L);
      mainActivityBinding.frameContainer.startAnimation(slideDownAnimation);
    }
  }
}
