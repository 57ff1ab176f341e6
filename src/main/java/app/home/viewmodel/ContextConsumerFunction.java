package app.home.viewmodel;

import android.content.Context;

/**
 * Forwards the received Context unchanged to showMusicPlaylists. It serves as a playlist callback
 * below.
 */
public final class ContextConsumerFunction extends d.w.c.k implements d.w.b.l_2 {
    public final HomeViewModel viewModel;

    public ContextConsumerFunction(HomeViewModel homeViewModel) {
        super(1);
        this.viewModel = homeViewModel;
    }

    @Override
    public Object j(Object obj) {
        Context context = (Context) obj;
        HomeViewModel viewModel = this.viewModel;
        int i = HomeViewModel.NONE;
        viewModel.showMusicPlaylists(context);
        return d.r_2.a;
    }
}
