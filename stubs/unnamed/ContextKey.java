/* Stands for kotlin-stdlib's CoroutineContext.Key in the CoroutineContextHolder stand-in. */
package unnamed;

public interface ContextKey {
}
