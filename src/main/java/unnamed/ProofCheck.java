package unnamed;

import java.util.Set;

/**
 * Outcome of MainActivity's launch-proof check: whether the intent may show over the lock screen,
 * and the call extras to strip from it.
 */
public final class ProofCheck {
    public final boolean proven;
    public final Set rejectedKeys;

    public ProofCheck(boolean proven, Set rejectedKeys) {
        this.proven = proven;
        this.rejectedKeys = rejectedKeys;
    }
}
