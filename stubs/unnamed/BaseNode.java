/*
 * Stands for Jackson's com.fasterxml.jackson.databind.node.BaseJsonNode: children and self-serialization.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import java.util.Iterator;

public abstract class BaseNode {
    /** JsonNode.elements()/fields(): an empty iterator for scalar nodes. */
    public Iterator childIterator() {
        return java.util.Collections.emptyIterator();
    }

    public abstract void write(JsonEmitter writer, SerializerProvider context);
}
