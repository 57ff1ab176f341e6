/*
 * Forwards each observed value to HomeViewModel.onAlertChanged after casting it to
 * IconActionSheet; the observer keeps no state of its own.
 */
package app.home;

import androidx.lifecycle.Observer;
import app.state.args.IconActionSheet;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

    // Handles each new IconActionSheet value in a coroutine on the view model's scope
    public final class NewValueObserver implements Observer {
        public final HomeViewModel viewModel;

        @Override
    public final void onChanged(Object obj) {
        HomeViewModel mainViewModel = this.viewModel;
        // A value of another type throws ClassCastException here, while null passes the cast and
        // reaches onAlertChanged.
        IconActionSheet stateCheck = (IconActionSheet) obj;
        Intrinsics.checkNotNullParameter(mainViewModel, "this$0");
        mainViewModel.onAlertChanged(stateCheck);
    }

    public NewValueObserver(HomeViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }
}
