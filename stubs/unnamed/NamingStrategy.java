/*
 * Stands for the Jackson naming/view setting MapperConfigBase keeps; no member is called.
 */
package unnamed;

public interface NamingStrategy {
}
