// Stands for the LiveKit SDK's record of a published track's transceiver: the track it was made
// for and the transceiver itself.
package unnamed;

import livekit.org.webrtc.RtpTransceiver;

public final class TransceiverInfo {
    public final Object track;
    public final RtpTransceiver transceiver;

    public TransceiverInfo(Object track, RtpTransceiver transceiver) {
        this.track = track;
        this.transceiver = transceiver;
    }
}
