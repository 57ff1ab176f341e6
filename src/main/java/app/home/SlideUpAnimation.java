/*
 * Animates the frame container's bottom padding from 0 down to minus offset, with
 * BannerVisibilityObserver passing the banner height.
 */
package app.home;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.ui.binding.MainActivityBinding;
import com.lanrilor.ui.home.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SlideUpAnimation extends Animation {
  public final MainActivity activity;
  public final float offset;

  public SlideUpAnimation(MainActivity mainActivity, float f) {
    this.activity = mainActivity;
    this.offset = f;
  }

  @Override
  public void applyTransformation(float f, Transformation transformation) {
    MainActivityBinding mainActivityBinding = this.activity.binding;
    if (mainActivityBinding != null) {
      // Left, top and right padding become 0 every frame; offset 120 at interpolated time 0.25
      // gives (int) -30.0, so padding -30.
      mainActivityBinding.frameContainer.setPadding(0, 0, 0, (int) (-this.offset * f));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
}
