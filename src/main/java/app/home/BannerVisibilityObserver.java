/*
 * Turns a Boolean into a banner transition: true posts ShowBannerRunnable after 300 ms, otherwise
 * the banner fades out while SlideUpAnimation moves the frame container's bottom padding, and
 * DelayedLayoutRunnable requests a container layout at the end.
 */
package app.home;

import android.view.animation.Animation;

import androidx.lifecycle.Observer;
import app.ui.binding.MainActivityBinding;
import com.lanrilor.ui.home.MainActivity;
import kotlin.jvm.internal.Intrinsics;

// Shows or hides the banner as the visibility flag changes
public final class BannerVisibilityObserver implements Observer<Boolean> {
  public final MainActivity activity;

  public BannerVisibilityObserver(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void onChanged(Boolean bool) {
    MainActivity mainActivity = this.activity;
    int i = MainActivity.NO_VALUE;
    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
    MainActivityBinding mainActivityBinding = mainActivity.binding;
    if (mainActivityBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } else if (Intrinsics.areEqual(bool, true)) {
      mainActivityBinding.banner.postDelayed(new ShowBannerRunnable(mainActivity), 300L);
    } else if (!(mainActivityBinding.banner.getAlpha() < 1.0f)) {
      float height = (float) mainActivityBinding.banner.getHeight();
      mainActivityBinding.banner.animate().translationY(height).alpha(0.0f).withEndAction(new DelayedLayoutRunnable(mainActivity)).setDuration(500L);
      Animation slideUpAnimation = new SlideUpAnimation(mainActivity, height);
      slideUpAnimation.setDuration(500L);
      mainActivityBinding.frameContainer.startAnimation(slideUpAnimation);
    }
  }
}
