// Stands for LiveKit's generated LivekitModels.VideoQuality: the simulcast layers in order (LOW is
// rid "q", MEDIUM "h", HIGH "f") and OFF; the rank is the protocol number.
package unnamed;

public enum VideoQuality {
    LOW(0),
    MEDIUM(1),
    HIGH(2),
    OFF(3);

    private final int rank;

    VideoQuality(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return this.rank;
    }
}
