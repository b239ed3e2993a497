/*
 * Stands for Jackson's cfg.ConfigOverrides: the default visibility rules.
 */
package unnamed;

public class OverrideSet {
    public Object defaultVisibility = VisibilityRules.DEFAULT;
}
