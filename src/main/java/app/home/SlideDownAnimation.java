/*
 * Animates the frame container's bottom padding from 0 up to offset, which ShowBannerRunnable sets
 * to the banner height.
 */
package app.home;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.ui.binding.MainActivityBinding;
import com.lanrilor.ui.home.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SlideDownAnimation extends Animation {
  public final MainActivity activity;
  public final float offset;

  public SlideDownAnimation(MainActivity mainActivity, float f) {
    this.activity = mainActivity;
    this.offset = f;
  }

  @Override
  public void applyTransformation(float f, Transformation transformation) {
    MainActivityBinding mainActivityBinding = this.activity.binding;
    if (mainActivityBinding != null) {
      // Each frame resets the other three paddings to 0 and truncates toward zero; offset 120 at
      // interpolated time 0.5 gives 60.
      mainActivityBinding.frameContainer.setPadding(0, 0, 0, (int) (this.offset * f));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
}
