/*
 * LiveData for one-shot events. setValue raises a shared pending flag, and every observer is
 * wrapped in ObserverWrapper, which forwards a value only if it can clear that flag. Each value
 * therefore reaches at most one observer, once, and is not replayed after it has been consumed.
 */
package app.state;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Shared by all wrappers; it is true from setValue until one wrapper consumes the value.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (hasActiveObservers()) {
            Intrinsics.checkNotNullExpressionValue(app.util.CoroutineUtils.getTag(this), "tag");
            Intrinsics.checkNotNullParameter("Multiple observers registered but only one will be notified of changes.", "msg");
        }
        super.observe(owner, new ObserverWrapper(this, observer));
    }

    @Override
    public void setValue(T t) {
        // The flag is set before super.setValue so the wrapper treats the value as pending when it is
        // dispatched.
        this.pending.set(true);
        super.setValue(t);
    }
}
