/*
 * Exposes HomeViewModel.sendAlertConfirmation as a no-argument Kotlin function bound to one
 * receiver, which invoke casts back and calls.
 */
package app.home;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AlertConfirmationAction extends UnitFunctionReference implements Function0<Unit> {

  public AlertConfirmationAction(Object homeViewModel) {
    // An object that is not a HomeViewModel is accepted here but fails the cast in invoke.
    super(0, homeViewModel, HomeViewModel.class, "sendAlertConfirmation",
            "sendAlertConfirmation()V", 0);
  }

  @Override // kotlin.jvm.functions.Function0
  public Unit invoke() {
    ((HomeViewModel)this.receiver).sendAlertConfirmation();
    return Unit.INSTANCE;
  }
}
