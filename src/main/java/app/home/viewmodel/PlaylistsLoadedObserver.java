/*
 * Observer that launches PlaylistsUpdateTask in the HomeViewModel's coroutineScope, with default
 * start, each time the watched list changes. The list value itself is not passed to the task.
 */
package app.home.viewmodel;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlaylistsLoadedObserver implements Observer {
    public final HomeViewModel viewModel;

    public PlaylistsLoadedObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeViewModel viewModel = this.viewModel;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistsUpdateTask(viewModel, null));
    }
}
