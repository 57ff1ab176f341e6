/*
 * Each invoke makes the notification onboarding view model navigate with a new NotificationResult
 * event built from 0 and null.
 */
package app.onboarding.notification;

import app.state.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionResultAction extends Lambda<Unit> implements Function0<Unit> {
    public final OnBoardingNotificationViewModel viewModel;

    public PermissionResultAction(OnBoardingNotificationViewModel onBoardingNotificationViewModel) {
        super(0);
        this.viewModel = onBoardingNotificationViewModel;
    }

    @Override
    public Unit invoke() {
        // A new event object is created per call, so repeated invokes emit separate events.
        this.viewModel.navigate(new UiEvent.NotificationResult(0, null));
        return Unit.INSTANCE;
    }
}
