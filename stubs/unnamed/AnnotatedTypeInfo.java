/*
 * Stands for Jackson's com.fasterxml.jackson.databind.introspect.AnnotatedClass; no member is called.
 */
package unnamed;

public interface AnnotatedTypeInfo {
}
