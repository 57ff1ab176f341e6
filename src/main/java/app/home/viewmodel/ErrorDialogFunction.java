package app.home.viewmodel;

import app.state.UiEvent;

/**
 * Despite the name, this shows no dialog. It navigates to UiEvent.SettingsItems with 6.
 */
public final class ErrorDialogFunction extends d.w.c.k implements d.w.b.a {
    public final HomeViewModel viewModel;

    public ErrorDialogFunction(HomeViewModel homeViewModel) {
        super(0);
        this.viewModel = homeViewModel;
    }

    @Override
    public Object r() {
        this.viewModel.navigate(new UiEvent.SettingsItems(6));
        return d.r_2.a;
    }
}
