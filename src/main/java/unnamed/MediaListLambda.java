package unnamed;

import d.a.a.a.v0.c.m0;

import d.w.b.Function0;
import d.w.c.Lambda;

public final class MediaListLambda extends Lambda implements Function0<Object> {
    public final int caseIndex;
    public final Object target;

    @Override // d.w.b.Function0
    public final Object invoke() {
        // Both indices return the same target cast to m0. Other indices throw
        // NullPointerException.
        switch (this.caseIndex) {
            case 0:
                return (m0) this.target;
            case 1:
                return (m0) this.target;
            default:
                throw null;
        }
    }

    public MediaListLambda(int i, Object obj) {
        super(0);
        this.caseIndex = i;
        this.target = obj;
    }
}
