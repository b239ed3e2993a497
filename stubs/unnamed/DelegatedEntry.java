/*
 * Stands for the unidentified entry whose properties are delegated to a map (Kotlin "by map"):
 * values holds them by property name, and properties lists those names in declaration order.
 */
package unnamed;

import java.util.Map;

public class DelegatedEntry {

    public static final Object[] properties = new Object[4];

    public final Values values;

    public DelegatedEntry(Map map) {
        this.values = new Values(map);
    }

    public static final class Values {
        private final Map map;

        Values(Map map) {
            this.map = map;
        }

        public Object getValue(Object property) {
            return this.map.get(property);
        }
    }
}
