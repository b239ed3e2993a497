/*
 * Stands for Jackson's util.RootNameLookup-style registry MapperConfigBase keeps; no member is called.
 */
package unnamed;

public interface MixInRegistry {
}
