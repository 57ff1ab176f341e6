package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument callback that only calls refresh on the captured view model.
 */
public final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {
  public final HomeViewModel viewModel;

  public RefreshAction(HomeViewModel mainViewModel) {
    super(0);
    this.viewModel = mainViewModel;
  }

  @Override
  public Unit invoke() {
    this.viewModel.refresh();
    return Unit.INSTANCE;
  }
}
