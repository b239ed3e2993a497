// Stands for the LiveKit SDK's TrackPublication (not served here): a published source, its track
// (a VideoTrackHolder for the camera, none for the microphone in this stand-in) and whether it is
// muted.
package unnamed;

public final class TrackPublication {
    public final MediaSourceType source;
    public final Object track;
    public boolean muted;

    public TrackPublication(MediaSourceType source, Object track) {
        this.source = source;
        this.track = track;
    }

    public Object track() {
        return this.track;
    }
}
