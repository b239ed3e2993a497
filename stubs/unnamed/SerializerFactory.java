/*
 * Stands for the renamed Jackson factory ConfigBase calls on a cache miss; it hands back the type it was given.
 */
package unnamed;

public final class SerializerFactory {
    private SerializerFactory() {
    }

    public static Object createBeanSerializer(ConfigBase config, TypeResolver type, ConfigBase resolver) {
        return type;
    }
}
