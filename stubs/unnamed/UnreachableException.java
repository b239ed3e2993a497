/*
 * Stands for kotlin-stdlib's kotlin.NoWhenBranchMatchedException, thrown when a `when` over an
 * enum meets a value it does not list. The kotlin class is final, so this one extends
 * RuntimeException as it does.
 */
package unnamed;

public final class UnreachableException extends RuntimeException {

    public UnreachableException() {
    }
}
