package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes this LiveData for as long as [owner] is alive and hands every value to [onChanged]. */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner, Observer { onChanged(it) })

/** Like [observeEvent], but null values are skipped. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner, Observer { if (it != null) onChanged(it) })
