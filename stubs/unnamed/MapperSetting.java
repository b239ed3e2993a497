/*
 * Stands for Jackson's com.fasterxml.jackson.databind.MapperFeature: one bit per constant and its default.
 */
package unnamed;

public enum MapperSetting {
    USE_ANNOTATIONS(true),
    OVERRIDE_PUBLIC_ACCESS_MODIFIERS(true),
    AUTO_DETECT_CREATORS(true),
    AUTO_DETECT_FIELDS(true),
    AUTO_DETECT_GETTERS(true),
    AUTO_DETECT_IS_GETTERS(true),
    AUTO_DETECT_SETTERS(true);

    public final boolean enabledByDefault;
    public final long mask = 1L << ordinal();

    MapperSetting(boolean enabledByDefault) {
        this.enabledByDefault = enabledByDefault;
    }
}
