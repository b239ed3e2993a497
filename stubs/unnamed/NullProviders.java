/*
 * Stands for Jackson's com.fasterxml.jackson.databind.deser.impl.NullsConstantProvider skipper check.
 */
package unnamed;

public final class NullProviders {
    /** The provider that means "skip null values" (NullsConstantProvider.skipper()). */
    public static final AbsentValueSource SKIPPER = context -> null;

    private NullProviders() {
    }

    public static boolean shouldSkipNulls(AbsentValueSource provider) {
        return provider == SKIPPER;
    }
}
