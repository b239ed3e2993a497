package unnamed;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Combines List with KMappedMarker and adds no methods.
 */
public interface ReadOnlyList extends List, KMappedMarker {
}
