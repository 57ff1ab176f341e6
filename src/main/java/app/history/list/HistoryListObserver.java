/*
 * Reacts to every emitted list by launching a FavoritesChangedCoroutine in the owning
 * ProximityViewModel's viewModelScope; the list is cast but never read, so even an empty list
 * triggers the same work.
 */
package app.history.list;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HistoryListObserver implements Observer {
    public final ProximityViewModel owner;

    public HistoryListObserver(ProximityViewModel proximityViewModel) {
        this.owner = proximityViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        ProximityViewModel proximityViewModel = this.owner;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(proximityViewModel, "this$0");
        // The empty context and DEFAULT start leave dispatching and cancellation to
        // viewModelScope.
        BuildersKt.launch(proximityViewModel.viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesChangedCoroutine(proximityViewModel));
    }
}
