/*
 * One-argument Kotlin function bound to a HomeViewModel. Invoke casts its argument to an Android
 * Context, passes it to showMusicPlaylists, and returns Unit; a non-Context argument fails with
 * ClassCastException.
 */
package app.home.viewmodel;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContextConsumerFunction extends Lambda implements Function1 {
    public final HomeViewModel viewModel;

    public ContextConsumerFunction(HomeViewModel homeViewModel) {
        super(1);
        this.viewModel = homeViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Context context = (Context) obj;
        HomeViewModel viewModel = this.viewModel;
        int i = HomeViewModel.NONE;
        viewModel.showMusicPlaylists(context);
        return Unit.INSTANCE;
    }
}
