/*
 * Maps a LoadingState to true only when it is LoadingState.Refreshing, and to false for any other
 * state or for null.
 */
package app.home.traffic;

import androidx.arch.core.util.Function;

import app.state.LoadingState;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedStateFilter<I, O> implements Function {
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        LoadingState loadingState = (LoadingState) obj;
        return Boolean.valueOf(Intrinsics.areEqual(loadingState, LoadingState.Refreshing.INSTANCE));
    }
}
