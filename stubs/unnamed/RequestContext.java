/*
 * Stands for kotlin-stdlib's kotlin.coroutines.Continuation, which R8 renamed: the last argument
 * of a suspending function compiled for the JVM.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface RequestContext extends Continuation {
}
