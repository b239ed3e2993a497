/*
 * Stands for Jackson's com.fasterxml.jackson.databind.node.ArrayNode: its children in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ListNode extends NodeValue {
    public ArrayList elements = new ArrayList();

    @Override
    public Iterator childIterator() {
        return this.elements.iterator();
    }
}
