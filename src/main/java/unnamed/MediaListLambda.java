/*
 * Wraps a stored object as a zero-argument supplier that hands it back typed as
 * ReceiverParameterDescriptor. A target of another type fails with ClassCastException when
 * invoked, not when constructed.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaListLambda extends Lambda<Object> implements Function0<Object> {
    public final int caseIndex;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both indices return the same target cast to ReceiverParameterDescriptor. Other indices throw
        // NullPointerException.
        switch (this.caseIndex) {
            case 0:
                return (ReceiverParameterDescriptor) this.target;
            case 1:
                return (ReceiverParameterDescriptor) this.target;
            default:
                throw null;
        }
    }

    public MediaListLambda(int i, Object obj) {
        // super(0) gives Kotlin's Lambda base an arity of zero, matching Function0.
        super(0);
        this.caseIndex = i;
        this.target = obj;
    }
}
