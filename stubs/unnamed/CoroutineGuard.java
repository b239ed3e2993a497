/*
 * Throw helpers that R8 outlined from several libraries under one name. reject stands for
 * firebase-components' OptionalProvider check, which throws IllegalStateException.
 */
package unnamed;

public final class CoroutineGuard {

    private CoroutineGuard() {
    }

    public static void reject(String message) {
        throw new IllegalStateException(message);
    }

    /* kotlin's require() as AbstractList's range checks use it: IllegalArgumentException. */
    public static void throwIllegal(String message) {
        throw new IllegalArgumentException(message);
    }

    /* OkHttp's checkNotNull(value) { message }: IllegalStateException. */
    public static void requireNotNull(String message) {
        throw new IllegalStateException(message);
    }

    /* kotlin's error(message) / check(false) { message }: IllegalStateException. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /*
     * kotlinx-coroutines' missing Main dispatcher failure (MissingMainCoroutineDispatcher): an
     * IllegalStateException with the given reason.
     */
    public static void failWith(String message) {
        throw new IllegalStateException(message);
    }

    /* The throw R8 left where a value of a type that cannot occur was met (a cast that fails). */
    public static void failUnexpected() {
        throw new ClassCastException();
    }

    /* R8's outlined "throw null" for a branch the library never reaches with these values. */
    public static void abort() {
        throw new NullPointerException();
    }
}
