// Stands for the LiveKit SDK's record of a transport's latest local offer (renamed; not served
// here): the offer and the id it was made under.
package unnamed;

import livekit.org.webrtc.SessionDescription;

public final class LocalOffer {
    public final SessionDescription description;
    public final long offerId;

    public LocalOffer(SessionDescription description, long offerId) {
        this.description = description;
        this.offerId = offerId;
    }
}
