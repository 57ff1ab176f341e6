/*
 * Maps a LoadingState to a Boolean, with kind choosing the test: 0 gives true only for Refreshing,
 * 1 only for LoadingInitial.
 */
package app.podcast.category;

import kotlin.jvm.internal.Intrinsics;

public final class StateMapper<I, O> implements androidx.arch.core.util.Function {

    public final int kind;

    public StateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0: {
                app.state.LoadingState it = (app.state.LoadingState) input;
                return Boolean.valueOf(Intrinsics.areEqual(it, app.state.LoadingState.Refreshing.INSTANCE));
            }
            case 1:
                app.state.LoadingState it = (app.state.LoadingState) input;
                return Boolean.valueOf(Intrinsics.areEqual(it, app.state.LoadingState.LoadingInitial.INSTANCE));
        }
        // Any other kind falls out of the switch and throws NullPointerException.
        throw null;
    }
}
