/*
 * Coroutine body that feeds one IconActionSheet into the view model's alertItems. The shown alert
 * is published through alertLiveData: a value is sounded, published and dispatched only if
 * alertItems is empty, and every value is then added, so the published one is already in
 * alertItems while later ones only join it.
 */
package app.home;

import app.audio.AudioFocusPlayer;
import app.state.args.IconActionSheet;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lanrilor.ui.home.MainViewModel$onNewValue$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnNewValueFirstCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeViewModel viewModel;
    public final IconActionSheet value;

    public OnNewValueFirstCoroutine(HomeViewModel viewModel, IconActionSheet value, Continuation<? super OnNewValueFirstCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new OnNewValueFirstCoroutine(this.viewModel, this.value, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OnNewValueFirstCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Shows the value at once when the queue is empty, then queues it
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure, before any state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean contentCheck = this.viewModel.alertItems.isEmpty();
        HomeViewModel profileAlertViewModel = this.viewModel;
        // Trace: with nothing queued, A is published and added, size 1; B then is only added, size
        // 2, and stays unpublished until something else updates alertLiveData.
        if (contentCheck) {
            IconActionSheet stateCheck = this.value;
            // The sound plays only for icons that map to a notification sound URI.
            if (app.util.NotificationSoundKt.notificationSoundUri(stateCheck.iconRes) != null) {
                AudioFocusPlayer.INSTANCE.requestFocusAndPlay(stateCheck.iconRes);
            }
            profileAlertViewModel.alertLiveData.setValue(stateCheck);

            // The value is read back from alertLiveData rather than reused, and checkNotNull fails
            // if it comes back null.
            IconActionSheet persistLiveData = profileAlertViewModel.alertLiveData.getValue();
            Intrinsics.checkNotNull(persistLiveData);
            profileAlertViewModel.dispatchAction(persistLiveData.iconRes);
        }

        IconActionSheet stateCheck2 = this.value;
        profileAlertViewModel.alertItems.add(stateCheck2);
        return Unit.INSTANCE;
    }
}
