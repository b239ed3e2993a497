// Stands for the LiveKit SDK's audio player over an android AudioTrack: the resource it feeds
// from, its stop, and the track it plays on (null until started).
package unnamed;

import android.media.AudioTrack;

import java.io.Closeable;

public class AudioTrackPlayer {
    public final Closeable resource;
    public AudioTrack audioTrack;

    public AudioTrackPlayer(Closeable resource) {
        this.resource = resource;
    }

    public void stop() {
        AudioTrack track = this.audioTrack;
        if (track != null && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            track.stop();
        }
    }
}
