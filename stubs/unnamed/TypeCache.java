// Stands for the shared map of Jackson's ser.SerializerCache (R8-renamed): serializers by type
// key, in an LRU map of the given sizes.
package unnamed;

public final class TypeCache {
    public final CacheMap map;

    public TypeCache(int initialEntries, int maxEntries) {
        this.map = new CacheMap(initialEntries, maxEntries);
    }
}
