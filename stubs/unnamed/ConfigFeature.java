/*
 * Stands for Jackson's com.fasterxml.jackson.databind.cfg.ConfigFeature under the names R8 kept.
 */
package unnamed;

public interface ConfigFeature {
    boolean isEnabledByDefault();

    int getMask();
}
