/*
 * Stands for the renamed Jackson type ConfigBase returns from findSerializer (a bean description built by
 * SerializerFactory); it only wraps what it was made from.
 */
package unnamed;

public class JsonSerializer {
    public final Object source;
    public final TypeResolver type;

    public JsonSerializer(Object source, TypeResolver type) {
        this.source = source;
        this.type = type;
    }

    public static JsonSerializer create(Object source, TypeResolver type, ConfigBase config) {
        return new JsonSerializer(source, type);
    }
}
