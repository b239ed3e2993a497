// Stands for an R8-merged two-field class by kind (kind 4: an encoder factory and its options,
// as ServiceHolder builds it).
package unnamed;

public final class TaggedPair {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedPair(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
