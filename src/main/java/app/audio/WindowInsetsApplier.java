/*
 * On each insets dispatch, passes the view, the insets and the padding saved at construction, in
 * that order, to a three-argument callback.
 */
package app.audio;

import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.functions.Function3;

/**
 * Passes window insets to a callback together with the view's initial padding.
 */
public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final Function3 applier;
    public final InitialPadding initialPadding;

    public WindowInsetsApplier(Function3 applier, InitialPadding initialPadding) {
        this.applier = applier;
        this.initialPadding = initialPadding;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Function3 function = this.applier;
        InitialPadding padding = this.initialPadding;
        function.invoke(view, insets, padding);
        // Returns the same insets it received, so they keep dispatching exactly as they arrived,
        // whatever the callback did.
        return insets;
    }
}
