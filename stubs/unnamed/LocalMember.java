// Stands for the LiveKit SDK's LocalParticipant (R8-renamed; not served here): the sources this
// device publishes. Without media, enabling the camera publishes a plain video track and turning a
// source off mutes its publication, as the SDK does.
package unnamed;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import livekit.org.webrtc.VideoTrack;

public final class LocalMember {
    /** The tracks of this participant by id. */
    public final Map<String, TrackEntry> registry = new HashMap<>();
    private final Map<MediaSourceType, TrackPublication> publications = new EnumMap<>(MediaSourceType.class);

    /** setCameraEnabled / setMicrophoneEnabled. */
    public synchronized void setSourceEnabled(MediaSourceType source, boolean enabled) {
        TrackPublication publication = this.publications.get(source);
        if (publication == null || isDisposed(publication)) {
            if (!enabled) {
                return;
            }
            Object track = source == MediaSourceType.CAMERA
                    ? new VideoTrackHolder("camera", new VideoTrack("camera"))
                    : null;
            publication = new TrackPublication(source, track);
            this.publications.put(source, publication);
        }
        publication.muted = !enabled;
    }

    /** getTrackPublication(source), null when the source was never published. */
    public synchronized TrackPublication publicationFor(MediaSourceType source) {
        return this.publications.get(source);
    }

    /** Whether the source is published and not muted. */
    public synchronized boolean isEnabled(MediaSourceType source) {
        TrackPublication publication = this.publications.get(source);
        return publication != null && !publication.muted;
    }

    /** Unpublishes everything, as the room does when it disconnects. */
    public synchronized void release() {
        for (TrackPublication publication : this.publications.values()) {
            if (publication.track instanceof VideoTrackHolder) {
                ((VideoTrackHolder) publication.track).dispose();
            }
        }
        this.publications.clear();
        this.registry.clear();
    }

    private static boolean isDisposed(TrackPublication publication) {
        return publication.track instanceof VideoTrackHolder && ((VideoTrackHolder) publication.track).isDisposed();
    }
}
