// Stands for the LiveKit SDK's pair of a created session description and its munged SDP (renamed;
// not served here): what a successful offer request gives.
package unnamed;

import livekit.org.webrtc.SessionDescription;

public final class SessionDescriptionHolder {
    public final SessionDescription description;
    // The SDP after the SDK's edits; blank when it kept the original.
    public final String modifiedSdp;

    public SessionDescriptionHolder(SessionDescription description, String modifiedSdp) {
        this.description = description;
        this.modifiedSdp = modifiedSdp;
    }
}
