/*
 * Gates an observer of SingleLiveEvent so that each value set is delivered at most once across all
 * wrappers of that event.
 */
package app.state;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer {
    public final SingleLiveEvent event;
    public final Observer observer;

    public ObserverWrapper(SingleLiveEvent singleLiveEvent, Observer observer) {
        this.event = singleLiveEvent;
        this.observer = observer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SingleLiveEvent event = this.event;
        Observer observer = this.observer;
        Intrinsics.checkNotNullParameter(event, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        // Example: setValue(x) raises pending; the first wrapper to run flips it to false and
        // forwards x, and any later dispatch finds false and drops x.
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(obj);
        }
    }
}
