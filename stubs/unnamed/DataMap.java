/*
 * Stands for androidx.collection's ArrayMap, which R8 renamed: the map RemoteMessage.getData()
 * hands out. androidx.collection is not served and the platform's ArrayMap is final, so this is a
 * plain Map of the payload's keys and values.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class DataMap extends LinkedHashMap<String, String> {
}
