/*
 * Zero-argument Kotlin lambda bound to one TermsViewModel; each invoke sends the PlainEvent1
 * navigation event and returns Unit.
 */
package app.terms.viewmodel;

import app.state.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TermsDismissAction extends Lambda<Unit> implements Function0<Unit> {
  public final TermsViewModel viewModel;

  public TermsDismissAction(TermsViewModel viewModel) {
    super(0);
    this.viewModel = viewModel;
  }

  @Override
  public Unit invoke() {
        this.viewModel.navigate(UiEvent.PlainEvent1.instance);
    return Unit.INSTANCE;
  }
}
