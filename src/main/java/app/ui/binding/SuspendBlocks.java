package app.ui.binding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Turns a Kotlin suspend call, which Java sees as a method taking a trailing Continuation, into the
 * block that BuildersKt.launch runs. The arguments are captured when the block is built, so a
 * binding passes the view model it checked for null.
 */
final class SuspendBlocks {

    interface Call<T> {
        Object invoke(T target, Continuation<? super Unit> continuation);
    }

    interface FlagCall<T> {
        Object invoke(T target, boolean flag, Continuation<? super Unit> continuation);
    }

    interface ScopeCall<T> {
        Object invoke(T target, CoroutineScope scope, Continuation<? super Unit> continuation);
    }

    private SuspendBlocks() {
    }

    static <T> Function2<CoroutineScope, Continuation<? super Unit>, Object> of(T target, Call<T> call) {
        return (scope, continuation) -> call.invoke(target, continuation);
    }

    static <T> Function2<CoroutineScope, Continuation<? super Unit>, Object> of(T target, boolean flag, FlagCall<T> call) {
        return (scope, continuation) -> call.invoke(target, flag, continuation);
    }

    /** For a call that also takes the scope the block runs in. */
    static <T> Function2<CoroutineScope, Continuation<? super Unit>, Object> inScope(T target, ScopeCall<T> call) {
        return (scope, continuation) -> call.invoke(target, scope, continuation);
    }
}
