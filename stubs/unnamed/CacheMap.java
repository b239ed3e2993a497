// Stands for Jackson's util.LRUMap (R8-renamed): a bounded concurrent map.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheMap {
    public final int maxEntries;
    public final ConcurrentHashMap map;

    public CacheMap(int initialEntries, int maxEntries) {
        this.maxEntries = maxEntries;
        this.map = new ConcurrentHashMap(initialEntries);
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        // Like LRUMap: a full map is emptied before it takes more.
        if (map.size() >= maxEntries) {
            map.clear();
        }
        return map.put(key, value);
    }
}
