/*
 * Stands for Jackson's com.fasterxml.jackson.databind.node.ObjectNode: its children by field name.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class MapNode extends NodeValue {
    public Map fields = new java.util.LinkedHashMap();

    @Override
    public Iterator childIterator() {
        return this.fields.entrySet().iterator();
    }
}
