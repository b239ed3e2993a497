/* Stands for kotlin-stdlib's CoroutineContext.Element in the CoroutineContextHolder stand-in. */
package unnamed;

public interface ContextElement extends CoroutineContextHolder {

    ContextKey getKey();
}
