package app.home.viewmodel;

import java.util.List;

/**
 * The list contents are ignored. Every emission launches a PlaylistsUpdateTask on the view model's
 * scope.
 */
public final class PlaylistsLoadedObserver implements m.p.s {
    public final HomeViewModel viewModel;

    public PlaylistsLoadedObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void d(Object obj) {
        HomeViewModel viewModel = this.viewModel;
        List list = (List) obj;
        d.w.c.i.e(viewModel, "this$0");
        d.a.a.a.v0.m.n1.c.Y(viewModel.coroutineScope, null, null, new PlaylistsUpdateTask(viewModel, null), 3, null);
    }
}
