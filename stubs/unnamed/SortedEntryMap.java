// Stands for protobuf's SmallSortedMap (R8-renamed): the map whose entries ComparableMapEntry
// holds; it throws when the map was made immutable.
package unnamed;

public class SortedEntryMap {
    public boolean immutable;

    public void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }
}
