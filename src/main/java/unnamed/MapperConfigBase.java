/*
 * Holds the mapper-wide collaborators (introspector, type resolver, handlers, mix-ins, visibility
 * defaults, naming strategy) alongside the feature bitset kept by ConfigBase, and derives
 * per-class settings from them. The root constructor starts from the default feature bits and the
 * empty mix-in registry. The copy constructor shares every collaborator of an existing config and
 * replaces only the feature bits. createSerializer combines default visibility, the auto-detect
 * feature bits and annotation settings into the member visibility for a class, and
 * findFormatOverrides reads a format annotation.
 */
package unnamed;

import com.fasterxml.jackson.databind.util.ClassUtil;

public abstract class MapperConfigBase extends ConfigBase {
    /**
     * OR of the masks of every MapperSetting whose enabledByDefault is set.
     */
    public static final long defaultFeatures;
    /**
     * Union of the five AUTO_DETECT_* masks, so a single AND tests whether all of them are on.
     */
    public static final long autoDetectMask;
    public final Inspector introspector;
    public final TypeResolverRegistry typeResolver;
    public final HandlerRegistry handlers;
    public final MixInRegistry mixIns;
    public final OverrideSet visibilityDefaults;
    public final NamingStrategy namingStrategy;

    static {
        MapperSetting[] values = MapperSetting.values();
        long j = 0;
        for (MapperSetting option : values) {
            if (option.enabledByDefault) {
                j |= option.mask;
            }
        }
        defaultFeatures = j;
        autoDetectMask = MapperSetting.AUTO_DETECT_FIELDS.mask | MapperSetting.AUTO_DETECT_GETTERS.mask | MapperSetting.AUTO_DETECT_IS_GETTERS.mask | MapperSetting.AUTO_DETECT_SETTERS.mask | MapperSetting.AUTO_DETECT_CREATORS.mask;
    }

    public MapperConfigBase(MapperConfigBase mapperConfigBase, long j) {
        super(mapperConfigBase, j);
        this.introspector = mapperConfigBase.introspector;
        this.typeResolver = mapperConfigBase.typeResolver;
        this.handlers = mapperConfigBase.handlers;
        this.mixIns = mapperConfigBase.mixIns;
        this.visibilityDefaults = mapperConfigBase.visibilityDefaults;
        this.namingStrategy = mapperConfigBase.namingStrategy;
    }

    @Override
    public final Class findMixInClass(Class cls) {
        return this.introspector.findMixIn(cls);
    }

    // ConfigBase declares this hook as classSettings (R8 kept a different name), so it is not an override.
    public final VisibilityRules createSerializer(Class cls, AnnotatedTypeInfo info) {
        VisibilityRules b;
        // Classes that ClassUtil reports as JDK classes get the fixed JDK_DEFAULT rules and skip
        // both the defaults and the feature checks; the annotation step at the end still runs for
        // them.
        if (ClassUtil.isJDKClass(cls)) {
            b = VisibilityRules.JDK_DEFAULT;
        } else {
            b = (VisibilityRules) this.visibilityDefaults.defaultVisibility;
            long j = this.features;
            // When all five auto-detect bits are set, features & mask equals mask and the default
            // rules pass through unchanged.
            long j2 = autoDetectMask;
            // only some auto-detection features are off: switch those kinds of members to NONE
            if ((j & j2) != j2) {
                // The VisibilityRules constructor takes getter, is-getter, setter, creator and
                // field, in that order, and each disabled kind is rebuilt with NONE in its slot. A
                // kind already at NONE is left as is. For example, with only AUTO_DETECT_GETTERS
                // off, the block is entered and only getterVisibility becomes NONE, while the
                // other four are copied.
                boolean isEnabled = isEnabled(MapperSetting.AUTO_DETECT_FIELDS);
                DetectLevel none = DetectLevel.NONE;
                if (!isEnabled && (DetectLevel) b.fieldVisibility != none) {
                    b = new VisibilityRules((DetectLevel) b.getterVisibility, (DetectLevel) b.isGetterVisibility, (DetectLevel) b.setterVisibility, (DetectLevel) b.creatorVisibility, none);
                }
                if (!isEnabled(MapperSetting.AUTO_DETECT_GETTERS) && (DetectLevel) b.getterVisibility != none) {
                    b = new VisibilityRules(none, (DetectLevel) b.isGetterVisibility, (DetectLevel) b.setterVisibility, (DetectLevel) b.creatorVisibility, (DetectLevel) b.fieldVisibility);
                }
                if (!isEnabled(MapperSetting.AUTO_DETECT_IS_GETTERS) && (DetectLevel) b.isGetterVisibility != none) {
                    b = new VisibilityRules((DetectLevel) b.getterVisibility, none, (DetectLevel) b.setterVisibility, (DetectLevel) b.creatorVisibility, (DetectLevel) b.fieldVisibility);
                }
                if (!isEnabled(MapperSetting.AUTO_DETECT_SETTERS) && (DetectLevel) b.setterVisibility != none) {
                    b = new VisibilityRules((DetectLevel) b.getterVisibility, (DetectLevel) b.isGetterVisibility, none, (DetectLevel) b.creatorVisibility, (DetectLevel) b.fieldVisibility);
                }
                if (!isEnabled(MapperSetting.AUTO_DETECT_CREATORS) && (DetectLevel) b.creatorVisibility != none) {
                    b = new VisibilityRules((DetectLevel) b.getterVisibility, (DetectLevel) b.isGetterVisibility, (DetectLevel) b.setterVisibility, none, (DetectLevel) b.fieldVisibility);
                }
            }
        }
        // Annotation settings on info are applied last, on top of the rules chosen above.
        return getAnnotationIntrospector().applyVisibility(info, b);
    }

    public final FormatSpec findFormatOverrides(Class cls, AnnotatedTypeInfo info) {
        // The result is the format the annotation introspector finds for info, or null when it
        // finds none.
        FormatSpec format = getAnnotationIntrospector().findFormat(info);
        FormatSpec empty = FormatSpec.EMPTY;
        return format == null ? null : format;
    }

    /**
     * Root configs begin with defaultFeatures as their feature bits. Mix-ins are not a parameter:
     * these configs start with the shared empty registry.
     */
    public MapperConfigBase(RootConfig settings, TypeResolverRegistry typeResolverRegistry, Inspector inspector, HandlerRegistry handlerRegistry, OverrideSet overrideSet, NamingStrategy strategy) {
        super(settings, defaultFeatures);
        this.introspector = inspector;
        this.typeResolver = typeResolverRegistry;
        this.handlers = handlerRegistry;
        this.mixIns = Registries.EMPTY_MIX_INS;
        this.visibilityDefaults = overrideSet;
        this.namingStrategy = strategy;
    }
}
