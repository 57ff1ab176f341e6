/*
 * Maps a list to true when it has no items; a null input throws NullPointerException.
 */
package app.podcast.category;

import java.util.List;

public final class EmptyMapper<I, O> implements androidx.arch.core.util.Function {

    @Override
    public final Object apply(Object input) {
        return ((List) input).isEmpty();
    }
}
