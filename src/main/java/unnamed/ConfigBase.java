/*
 * Holds the shared root configuration and a long bitmask of enabled settings, and answers lookups
 * through them. isEnabled tests a setting's mask against features. getAnnotationIntrospector falls
 * back to NoAnnotations when USE_ANNOTATIONS is off. findSerializer checks SerializerCache first
 * and otherwise builds a bean serializer. Subclasses supply per-class settings and format-feature
 * checks.
 */
package unnamed;

import com.fasterxml.jackson.core.FormatFeature;
import java.io.Serializable;

public abstract class ConfigBase implements Configured, Serializable {

    public final RootConfig rootConfig;
    public final long features;

    static {
        // Reading these fields makes sure the default classes are initialized.
        ConfigDefaults configDefaults = ConfigDefaults.DEFAULT;
        FormatDefaults formatDefaults = FormatDefaults.DEFAULT;
    }

    // The copy source is the MapperConfigBase fragment.
    public ConfigBase(MapperConfigBase mapperConfigBase, long features) {
        // Shares the source's rootConfig object, and only features takes the new value.
        this.rootConfig = mapperConfigBase.rootConfig;
        this.features = features;
    }

    /**
     * ORs the masks of every constant whose isEnabledByDefault is true, so defaults with masks 1
     * and 4 give 5. Every constant must implement ConfigFeature, or the cast throws
     * ClassCastException.
     */
    public static int collectFeatures(Class enumClass) {
        Enum[] enumConstants = (Enum[]) enumClass.getEnumConstants();
        int flags = 0;
        for (Enum enumR : enumConstants) {
            ConfigFeature configFeature = (ConfigFeature) enumR;
            if (configFeature.isEnabledByDefault()) {
                flags |= configFeature.getMask();
            }
        }
        return flags;
    }

    public final TypeResolver introspectClass(Class<?> cls) {
        return this.rootConfig.classIntrospector.resolveType(cls);
    }

    public final AnnotationIntrospector getAnnotationIntrospector() {
        if (isEnabled(MapperSetting.USE_ANNOTATIONS)) {
            return this.rootConfig.annotationIntrospector;
        }
        return NoAnnotations.INSTANCE;
    }

    public final JsonSerializer findSerializer(TypeResolver type) {
        ((SerializerCache) this.rootConfig.serializerCache).getClass();
        // On a cache miss this builds a bean serializer from SerializerFactory and wraps it with
        // create, and this method does not store the result.
        JsonSerializer objectSerializerFindCached = SerializerCache.findCached(this, type);
        if (objectSerializerFindCached == null) {
            return JsonSerializer.create(SerializerFactory.createBeanSerializer(this, type, this), type, this);
        }
        return objectSerializerFindCached;
    }

    public final JsonSerializer getBeanDescription(Class<?> cls) {
        return findSerializer(introspectClass(cls));
    }

    /**
     * Any shared bit counts, so a multi-bit mask reads as enabled when just one of its bits is
     * set.
     */
    public final boolean isEnabled(MapperSetting feature) {
        return (feature.mask & this.features) != 0L;
    }

    public ConfigBase(RootConfig rootConfig, long features) {
        this.rootConfig = rootConfig;
        this.features = features;
    }

    public abstract ClassSettings classSettings(Class type, ClassDetails details);

    public abstract boolean hasFeature(FormatFeature feature);
}
