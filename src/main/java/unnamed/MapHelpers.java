/*
 * Static map helpers: freezing a buildable map, strict lookup, capacity sizing, and conversions
 * from pairs or maps. toMap and toMapCopy return MapsKt.emptyMap() for no entries, an immutable
 * singleton map for one entry, and otherwise an insertion-ordered LinkedHashMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.MapsKt;

public abstract class MapHelpers extends ErrorReporter {
    /**
     * checkWritable runs first, then the map is marked frozen. When it is empty the shared EMPTY
     * instance is returned instead, though the argument stays frozen.
     */
    public static BuildableMap freezeOrEmpty(BuildableMap map) {
        map.checkWritable();
        map.frozen = true;
        return map.size > 0 ? map : BuildableMap.EMPTY;
    }

    public static Object getOrFail(Map map, Object key) {
        Object value = map.get(key);
        // containsKey separates a key stored with a null value, which returns null, from an absent
        // key, which throws.
        if (value != null || map.containsKey(key)) {
            return value;
        }
        throw new NoSuchElementException("Key " + key + " is missing in the map.");
    }

    /**
     * Negative sizes pass through unchanged, and 0 to 2 become size + 1. Larger sizes are divided
     * by 0.75 and increased by 1, so 10 gives 14. From 2^30 upward the result is
     * Integer.MAX_VALUE.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < 1073741824 ? (int) ((expectedSize / 0.75f) + 1.0f) : Integer.MAX_VALUE;
    }

    /**
     * A later pair with a repeated key overwrites the earlier value but keeps its first position.
     * Even a single pair gets a mutable LinkedHashMap here.
     */
    public static Map mapOf(HttpResponse... pairs) {
        if (pairs.length > 0) {
            Map map = new LinkedHashMap(mapCapacity(pairs.length));
            for (HttpResponse pair : pairs) {
                map.put(pair.first, pair.second);
            }
            return map;
        }
        return MapsKt.emptyMap();
    }

    public static Map toMap(ArrayList arrayList) {
        int size = arrayList.size();
        if (size == 0) {
            return MapsKt.emptyMap();
        }
        if (size != 1) {
            Map map = new LinkedHashMap(mapCapacity(arrayList.size()));
            int count = arrayList.size();
            for (int index = 0; index < count; index++) {
                HttpResponse pair = (HttpResponse) arrayList.get(index);
                map.put(pair.first, pair.second);
            }
            return map;
        }
        HttpResponse httpResponse = (HttpResponse) arrayList.get(0);
        httpResponse.getClass();
        Map singletonMap = Collections.singletonMap(httpResponse.first, httpResponse.second);
        singletonMap.getClass();
        return singletonMap;
    }

    public static Map toMapCopy(LinkedHashMap linkedHashMap) {
        int size = linkedHashMap.size();
        if (size == 0) {
            return MapsKt.emptyMap();
        }
        if (size != 1) {
            // The copy is independent of the argument, so later changes to either map do not
            // affect the other.
            return new LinkedHashMap(linkedHashMap);
        }
        Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        singletonMap.getClass();
        return singletonMap;
    }

    public static LinkedHashMap toLinkedHashMap(Map map) {
        map.getClass();
        return new LinkedHashMap(map);
    }
}
