/*
 * Zero-argument Kotlin function bound to a HomeViewModel. Each invoke asks the view model to
 * navigate with a new UiEvent.SettingsItems built from the constant 6, then returns Unit.
 */
package app.home.viewmodel;

import app.state.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorDialogFunction extends Lambda implements Function0 {
    public final HomeViewModel viewModel;

    public ErrorDialogFunction(HomeViewModel homeViewModel) {
        super(0);
        this.viewModel = homeViewModel;
    }

    @Override
    public Object invoke() {
        this.viewModel.navigate(new UiEvent.SettingsItems(6));
        return Unit.INSTANCE;
    }
}
