/*
 * Fragment observer that casts each emitted value to UiEvent and passes it to the fragment's
 * handleNavigation.
 */
package app.base;

import androidx.lifecycle.Observer;

import app.state.UiEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateObserver implements Observer {
    public final InjectableFragment fragment;

    public ViewStateObserver(InjectableFragment injectableFragment) {
        this.fragment = injectableFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        InjectableFragment injectableFragment = this.fragment;
        // A value of another type fails at this cast with ClassCastException.
        UiEvent it = (UiEvent) obj;
        int i = InjectableFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(injectableFragment, "this$0");
        // A null event throws here, so handleNavigation always receives a non-null UiEvent.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        injectableFragment.handleNavigation(it);
    }
}
