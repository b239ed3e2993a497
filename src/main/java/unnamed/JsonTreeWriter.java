/*
 * Writes a tree of JSON nodes to a JsonEmitter without recursing into nested containers. write
 * opens the root object or array and passes its child iterator to writeChildren. writeChildren
 * keeps the iterators of enclosing containers on a NodeStack and closes each container once its
 * iterator is exhausted. A scalar root writes itself directly. The serializer provider given to
 * write is kept in a field so that every nested value is written with the same provider.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class JsonTreeWriter extends JsonElementVisitor {
    public final BaseNode root;
    /**
     * writeChildren reads this field, so write must set it before the walk starts.
     */
    public com.fasterxml.jackson.databind.SerializerProvider context;

    public JsonTreeWriter(BaseNode root) { this.root = root; }

    // writes the wrapped node; containers are walked without recursion
    @Override public final void write(JsonEmitter writer, com.fasterxml.jackson.databind.SerializerProvider context) {
        this.context = context;
        if (root instanceof MapNode) {
            MapNode obj = (MapNode) root;
            obj.fields.size();
            writer.startObject(this);
            writeChildren(writer, new NodeStack(0, 0), root.childIterator());
        } else if (root instanceof ListNode) {
            ListNode arr = (ListNode) root;
            ArrayList items = arr.elements;
            items.size();
            writer.startArray(this);
            writeChildren(writer, new NodeStack(0, 0), items.iterator());
        } else {
            root.write(writer, context);
        }
    }

    // depth-first walk; enclosing iterators are kept on the stack
    public final void writeChildren(JsonEmitter writer, NodeStack stack, Iterator iter) {
        while (true) {
            if (iter.hasNext()) {
                Object item = iter.next();
                // Children of an object node come as key/value entries
                if (item instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) item;
                    writer.writeFieldName((String) entry.getKey());
                    item = entry.getValue();
                }
                NodeValue elem = (NodeValue) item;

                if (elem instanceof MapNode) {
                    // The current iterator is saved before descending and the child's iterator
                    // becomes current; it is resumed when the child's container closes.
                    stack.push(iter);
                    MapNode obj = (MapNode) elem;
                    iter = elem.childIterator();
                    obj.fields.size();
                    writer.startObject(elem);
                } else if (elem instanceof ListNode) {
                    stack.push(iter);
                    ArrayList items = ((ListNode) elem).elements;
                    iter = items.iterator();
                    items.size();
                    writer.startArray(elem);
                } else if (elem instanceof CustomJsonValue) {
                    try {
                        ((CustomJsonValue) elem).write(writer, context);
                    } catch (Exception ex) {
                        // A custom value that throws is replaced by a string naming the exception
                        // class and its message, and the walk goes on with the next sibling.
                        writer.writeString("[ERROR: (" + ex.getClass().getName() + ") " + ex.getMessage() + "]");
                    }
                } else {
                    elem.write(writer, context);
                }
                continue;
            }

            // current container is exhausted: close it and resume the enclosing one
            if (writer.outputContext().inArray()) {
                writer.endArray();
            } else {
                writer.endObject();
            }
            int size = stack.size;
            if (size == 0) {
                iter = null;
            } else {
                // Popping only lowers size; the array slot still holds the old iterator reference.
                Iterator[] frames = (Iterator[]) stack.items;
                size--;
                stack.size = size;
                iter = frames[size];
            }
            if (iter == null) return;
        }
    }
}
