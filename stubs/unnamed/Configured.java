/*
 * Stands for the interface Jackson's MapperConfig implements (ClassIntrospector.MixInResolver).
 */
package unnamed;

public interface Configured {
    Class findMixInClass(Class cls);
}
