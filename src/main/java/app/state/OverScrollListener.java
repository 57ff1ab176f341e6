/*
 * On each frame of a view animation, turns the child's vertical translation into a scale-like
 * factor. It passes that factor to the behavior's secondary scroll listener, if one is set.
 */
package app.state;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.lanrilor.global.helper.OverScrollBehavior;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OverScrollListener implements ViewPropertyAnimatorUpdateListener {
    public final OverScrollBehavior behavior;
    public final View child;
    public final NestedScrollView scrollView;

    public OverScrollListener(OverScrollBehavior overScrollBehavior, View view, NestedScrollView nestedScrollView) {
        this.behavior = overScrollBehavior;
        this.child = view;
        this.scrollView = nestedScrollView;
    }

    @Override // androidx.core.view.ViewPropertyAnimatorUpdateListener
    public final void onAnimationUpdate(View view) {
        OverScrollBehavior behavior = this.behavior;
        View child = this.child;
        FrameLayout group = this.scrollView;
        Intrinsics.checkNotNullParameter(behavior, "this$0");
        Intrinsics.checkNotNullParameter(group, "$group");
        Function1 function1 = behavior.secondaryScrollListener;
        if (function1 != null) {
            // The factor is 1 + 0.2 × translationY ÷ (height ÷ 3). For a 900 px tall group and a
            // 150 px translation, 150 ÷ 300 = 0.5, giving 1.1. A translation of a third of the
            // height gives 1.2.
            function1.invoke(Float.valueOf((0.2f * (child.getTranslationY() / (((float) group.getHeight()) / 3.0f))) + 1.0f));
        }
    }
}
