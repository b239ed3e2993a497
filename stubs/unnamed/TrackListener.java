// Stands for the LiveKit SDK's RTCEngine.Listener as its transport observers call it: a remote
// track was added to a peer connection.
package unnamed;

import livekit.org.webrtc.MediaStream;
import livekit.org.webrtc.MediaStreamTrack;
import livekit.org.webrtc.RtpReceiver;

public interface TrackListener {
    void onAddTrack(RtpReceiver receiver, MediaStreamTrack track, MediaStream[] streams);
}
