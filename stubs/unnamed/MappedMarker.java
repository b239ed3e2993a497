/*
 * Stands for kotlin-stdlib's kotlin.jvm.internal.markers.KMappedMarker, the marker of Kotlin's
 * read-only collections, which R8 renamed.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface MappedMarker extends KMappedMarker {
}
