/*
 * Stands for the interface Jackson's MapperConfig implements (ClassIntrospector.MixInResolver); no member is called.
 */
package unnamed;

public interface Configured {
}
