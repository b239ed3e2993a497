// Stands for LiveKit WebRTC's RtpParameters (not served here): the encodings a sender sends, each
// with its simulcast rid, whether it is active, and its SVC scalability mode.
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {
    public final List<Encoding> encodings = new ArrayList<>();

    public static class Encoding {
        public String rid;
        public boolean active = true;
        public String scalabilityMode;

        public Encoding(String rid, boolean active) {
            this.rid = rid;
            this.active = active;
        }
    }
}
