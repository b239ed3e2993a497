package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Base for bound function references (kotlin's FunctionReferenceImpl): the arity, the receiver the
 * reference is bound to, and the owner, name and JVM signature of the referenced function.
 * Subclasses supply the work in invoke().
 */
public abstract class AbstractTask extends FunctionReferenceImpl {

    public AbstractTask(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
