/*
 * Stands for Jackson's cfg.ConfigOverride defaults (an empty instance read for class initialization).
 */
package unnamed;

public final class ConfigDefaults {
    public static final ConfigDefaults DEFAULT = new ConfigDefaults();
}
