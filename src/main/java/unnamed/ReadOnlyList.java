package unnamed;

import java.util.List;

/**
 * Combines List with MappedMarker and adds no methods.
 */
public interface ReadOnlyList extends List, MappedMarker {
}
