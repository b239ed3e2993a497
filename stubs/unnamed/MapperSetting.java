/*
 * Stands for Jackson's com.fasterxml.jackson.databind.MapperFeature: one bit per constant.
 */
package unnamed;

public enum MapperSetting {
    USE_ANNOTATIONS,
    OVERRIDE_PUBLIC_ACCESS_MODIFIERS;

    public final long mask = 1L << ordinal();
}
