/*
 * Stands for Jackson's com.fasterxml.jackson.databind.introspect.SimpleMixInResolver: the mix-in lookup.
 */
package unnamed;

public interface Inspector {
    Class findMixIn(Class cls);
}
