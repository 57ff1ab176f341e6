package app.audio;

import android.view.View;
import android.view.WindowInsets;

import d.w.b.q_2;

/**
 * Passes window insets to a callback together with the view's initial padding.
 */
public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final q_2 applier;
    public final InitialPadding initialPadding;

    public WindowInsetsApplier(q_2 applier, InitialPadding initialPadding) {
        this.applier = applier;
        this.initialPadding = initialPadding;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        q_2 function = this.applier;
        // Uses the padding stored at construction, not the view's current padding.
        InitialPadding padding = this.initialPadding;
        function.a(view, insets, padding);
        // Insets are returned as given, not consumed, so child views still receive them.
        return insets;
    }
}
