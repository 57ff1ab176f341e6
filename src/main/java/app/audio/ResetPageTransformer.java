/*
 * Shared ViewPager2 transformer that puts every page back at zero X and Y translation, whatever
 * scroll position it is given.
 */
package app.audio;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Set page translation to 0.
 */
public final class ResetPageTransformer implements ViewPager2.PageTransformer {
    public static final ResetPageTransformer INSTANCE = new ResetPageTransformer();

    @Override
    public final void transformPage(View page, float position) {
        page.setTranslationX(0.0F);
        page.setTranslationY(0.0F);
    }
}
