/*
 * Exposes an identifier and a display name for an item.
 */
package unnamed;

public interface Identified {
    String getId();

    String getName();
}
