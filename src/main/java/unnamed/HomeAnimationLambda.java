/*
 * Two one-argument callbacks that apply an animated number to home screen views: index 0 sets the
 * divider's alpha, and index 1 sets the back image's scale.
 */
package unnamed;

import com.lanrilor.ui.home.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeAnimationLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int caseIndex;
    public final Object target;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                float floatValue = ((Number) obj).floatValue();
                // Values from 0 to 1 are used as they are, and values above 1 are pinned to 1, so
                // 1.3 gives alpha 1. Values below 0, or NaN, leave the alpha unchanged.
                if (0.0f <= floatValue && floatValue <= 1.0f) {
                    ((HomeFragment) this.target).binding.divider.setAlpha(floatValue);
                } else if (floatValue >= 1.0f) {
                    ((HomeFragment) this.target).binding.divider.setAlpha(1.0f);
                }
                return Unit.INSTANCE;
            case 1:
                // One value sets both X and Y scale, so the image scales evenly.
                float floatValue2 = ((Number) obj).floatValue();
                ((HomeFragment) this.target).binding.backImage.setScaleX(floatValue2);
                ((HomeFragment) this.target).binding.backImage.setScaleY(floatValue2);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public HomeAnimationLambda(int i, Object obj) {
        super(1);
        this.caseIndex = i;
        this.target = obj;
    }
}
