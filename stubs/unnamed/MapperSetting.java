/*
 * Stands for Jackson's com.fasterxml.jackson.databind.MapperFeature: one bit per constant.
 */
package unnamed;

public enum MapperSetting {
    USE_ANNOTATIONS;

    public final long mask = 1L << ordinal();
}
