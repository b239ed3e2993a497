// Stands for the LiveKit SDK's audio player over an android AudioTrack: the resource it feeds
// from, its stop, and the track it plays on (null until started).
package unnamed;

import android.media.AudioTrack;

public class AudioTrackPlayer {
    /** What the player feeds from; Kotlin's close declares no checked exception. */
    public interface Resource {
        void close();
    }

    public final Resource resource;
    public AudioTrack audioTrack;

    public AudioTrackPlayer(Resource resource) {
        this.resource = resource;
    }

    public void stop() {
        AudioTrack track = this.audioTrack;
        if (track != null && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            track.stop();
        }
    }
}
