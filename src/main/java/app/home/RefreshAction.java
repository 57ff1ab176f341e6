package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument callback: the out-of-network alert's tap opens the zone's external stream, as the
 * matching notification action does.
 */
public final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {
  public final HomeViewModel viewModel;

  public RefreshAction(HomeViewModel mainViewModel) {
    super(0);
    this.viewModel = mainViewModel;
  }

  @Override
  public Unit invoke() {
    this.viewModel.redirectTuneIn();
    return Unit.INSTANCE;
  }
}
