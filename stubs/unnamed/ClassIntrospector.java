/*
 * Stands for Jackson's com.fasterxml.jackson.databind.introspect.ClassIntrospector as ConfigBase calls it.
 */
package unnamed;

public interface ClassIntrospector {
    TypeResolver resolveType(Class<?> cls);
}
