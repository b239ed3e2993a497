/*
 * Stands for Jackson's cfg.ContextAttributes / root-name holder of MapperConfigBase; no member is called.
 */
package unnamed;

public interface HandlerRegistry {
}
