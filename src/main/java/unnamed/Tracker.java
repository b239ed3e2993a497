/*
 * Declares state checks, a count, label and name, item and key access, handler and registration
 * hooks, reset, and applying a Projector to keys.
 */
package unnamed;

import java.util.Set;

public interface Tracker {
    boolean isReady();

    void addHandler(TrackerHandler handler);

    Set getKeys();

    void setName(String str);

    int getCount();

    boolean isActive();

    Item[] getItems();

    void reset();

    void register(Registration registration);

    String getLabel();

    boolean isClosed();

    void apply(Projector projector, Set keys);
}
