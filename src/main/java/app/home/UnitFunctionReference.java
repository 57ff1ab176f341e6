package app.home;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Base of the Java function references bound to a receiver that Kotlin code passes as a
 * {@code () -> Unit}. javac refuses a FunctionReferenceImpl subclass implementing Function0<Unit>
 * (FunctionReference implements the raw FunctionBase), so this keeps FunctionReferenceImpl's
 * constructor shape on top of Lambda<Unit>. The owner, name and signature only describe the
 * referenced method; invoke does the call itself.
 */
public abstract class UnitFunctionReference extends Lambda<Unit> {
    protected final Object receiver;

    public UnitFunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity);
        this.receiver = receiver;
    }
}
