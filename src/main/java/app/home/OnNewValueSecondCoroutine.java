/*
 * Coroutine body that adds one IconActionSheet to the view model's alertItems, first publishing it
 * through alertLiveData, with its sound if it has one, when alertItems is empty. Unlike
 * OnNewValueFirstCoroutine it never calls dispatchAction, so publishing triggers no follow-up
 * action here.
 */
package app.home;

import app.audio.AudioFocusPlayer;
import app.state.args.IconActionSheet;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lanrilor.ui.home.MainViewModel$onNewValue$2", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnNewValueSecondCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeViewModel viewModel;
    public final IconActionSheet value;

    public OnNewValueSecondCoroutine(HomeViewModel profileAlertViewModel, IconActionSheet value, Continuation<? super OnNewValueSecondCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = profileAlertViewModel;
        this.value = value;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new OnNewValueSecondCoroutine(this.viewModel, this.value, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke builds a fresh instance through create and runs its body at once with Unit as the
        // resume value.
        return ((OnNewValueSecondCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Shows the value at once when the queue is empty, then queues it
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);

        HomeViewModel profileAlertViewModel = this.viewModel;
        boolean contentCheck = profileAlertViewModel.alertItems.isEmpty();
        // Emptiness is checked before the add, so with A and B arriving in turn, only A is
        // published; alertItems then holds A and B.
        if (contentCheck) {
            IconActionSheet stateCheck = this.value;
            // notificationSoundUri gates playback: icons without a sound URI are published
            // silently.
            if (app.util.NotificationSoundKt.notificationSoundUri(stateCheck.iconRes) != null) {
                AudioFocusPlayer.INSTANCE.requestFocusAndPlay(stateCheck.iconRes);
            }

            profileAlertViewModel.alertLiveData.setValue(stateCheck);
        }

        IconActionSheet persistLiveData = this.value;
        profileAlertViewModel.alertItems.add(persistLiveData);
        return Unit.INSTANCE;
    }
}
