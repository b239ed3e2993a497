/*
 * Stands for Jackson's com.fasterxml.jackson.databind.cfg.BaseSettings: the shared introspectors and caches.
 */
package unnamed;

public class RootConfig {
    public ClassIntrospector classIntrospector;
    public AnnotationIntrospector annotationIntrospector;
    public Object serializerCache;
}
