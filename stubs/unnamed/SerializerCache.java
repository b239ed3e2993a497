/*
 * Stands for the cache lookup of Jackson's serializer cache as ConfigBase calls it; it holds nothing, so every
 * lookup misses.
 */
package unnamed;

public class SerializerCache {
    public static JsonSerializer findCached(ConfigBase config, TypeResolver type) {
        return null;
    }
}
