package app.state;

import java.util.concurrent.atomic.AtomicBoolean;

import m.p.l_2;
import m.p.r_2;
import m.p.s;

public final class SingleLiveEvent<T> extends r_2<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void f(l_2 owner, s<? super T> observer) {
        d.w.c.i.e(owner, "owner");
        d.w.c.i.e(observer, "observer");
        // Only one observer consumes each value, because the first wrapper to run clears the
        // pending flag.
        if (e()) {
            d.w.c.i.e(b.f.a.c.b.b_2.Y1(this), "tag");
            d.w.c.i.e("Multiple observers registered but only one will be notified of changes.", "msg");
        }
        super.f(owner, new ObserverWrapper(this, observer));
    }

    @Override
    public void l(T t) {
        // The flag is set before super.l so the wrapper treats the value as pending when it is
        // dispatched.
        this.pending.set(true);
        super.l(t);
    }
}
