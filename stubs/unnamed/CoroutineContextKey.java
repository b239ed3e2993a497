/*
 * Stands for the continuation ResumableCall receives as its completion (R8 renamed
 * kotlin.coroutines.Continuation several times).
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface CoroutineContextKey extends Continuation {
}
