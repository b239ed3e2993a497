// Stands for LiveKit's TrackInfo message (R8-renamed; not served here): a track's id.
package unnamed;

public interface TrackInfo {
    String id();
}
