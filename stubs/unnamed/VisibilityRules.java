/*
 * Stands for Jackson's com.fasterxml.jackson.databind.introspect.VisibilityChecker.Std: one level per member kind.
 */
package unnamed;

public final class VisibilityRules {
    /** VisibilityChecker.Std.DEFAULT: public getters, any setter/creator, public fields. */
    public static final VisibilityRules DEFAULT = new VisibilityRules(DetectLevel.PUBLIC_ONLY, DetectLevel.PUBLIC_ONLY, DetectLevel.ANY, DetectLevel.ANY, DetectLevel.PUBLIC_ONLY);
    /** The rules for JDK classes: public getters, is-getters, creators and fields only. */
    public static final VisibilityRules JDK_DEFAULT = new VisibilityRules(DetectLevel.PUBLIC_ONLY, DetectLevel.PUBLIC_ONLY, DetectLevel.NONE, DetectLevel.PUBLIC_ONLY, DetectLevel.PUBLIC_ONLY);

    public final DetectLevel getterVisibility;
    public final DetectLevel isGetterVisibility;
    public final DetectLevel setterVisibility;
    public final DetectLevel creatorVisibility;
    public final DetectLevel fieldVisibility;

    public VisibilityRules(DetectLevel getter, DetectLevel isGetter, DetectLevel setter, DetectLevel creator, DetectLevel field) {
        this.getterVisibility = getter;
        this.isGetterVisibility = isGetter;
        this.setterVisibility = setter;
        this.creatorVisibility = creator;
        this.fieldVisibility = field;
    }
}
