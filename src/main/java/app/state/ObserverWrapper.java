package app.state;

import m.p.s;

public final class ObserverWrapper implements s {
    public final SingleLiveEvent event;
    public final s observer;

    public ObserverWrapper(SingleLiveEvent singleLiveEvent, s observer) {
        this.event = singleLiveEvent;
        this.observer = observer;
    }

    @Override // m.p.s
    public final void d(Object obj) {
        SingleLiveEvent event = this.event;
        s observer = this.observer;
        d.w.c.i.e(event, "this$0");
        d.w.c.i.e(observer, "$observer");
        // The flag is cleared atomically, so each value set reaches at most one wrapped observer,
        // and only once.
        if (event.pending.compareAndSet(true, false)) {
            observer.d(obj);
        }
    }
}
