/*
 * Stands for Jackson's com.fasterxml.jackson.databind.AnnotationIntrospector under the names R8 kept
 * (findAutoDetectVisibility as applyVisibility, findFormat); the base answers "nothing from annotations".
 */
package unnamed;

public class AnnotationIntrospector {
    public VisibilityRules applyVisibility(AnnotatedTypeInfo info, VisibilityRules rules) {
        return rules;
    }

    public FormatSpec findFormat(AnnotatedTypeInfo info) {
        return null;
    }
}
