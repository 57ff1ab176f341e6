package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AlertConfirmationAction extends FunctionReferenceImpl implements Function0<Unit> {

  /**
   * The receiver must be a HomeViewModel; invoke casts it and throws ClassCastException for
   * anything else.
   */
  public AlertConfirmationAction(Object homeViewModel) {
    // The name and signature strings must keep matching HomeViewModel's sendAlertConfirmation
    // method.
    super(0, homeViewModel, HomeViewModel.class, "sendAlertConfirmation",
            "sendAlertConfirmation()V", 0);
  }

  @Override // kotlin.jvm.functions.Function0
  public Unit invoke() {
    d.a.a.a.v0.m.n1.c.Y(((HomeViewModel)this.receiver).viewModelScope, null, null, new SendAlertConfirmationCoroutine((HomeViewModel)this.receiver, null), 3, null);
    return Unit.INSTANCE;
  }
}
