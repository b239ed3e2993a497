/*
 * Stands for Jackson's NopAnnotationIntrospector: the introspector used when annotations are off.
 */
package unnamed;

public final class NoAnnotations extends AnnotationIntrospector {
    public static final NoAnnotations INSTANCE = new NoAnnotations();
}
