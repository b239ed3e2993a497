// Stands for LiveKit WebRTC's HardwareVideoEncoderFactory (R8-renamed; not served here): without
// the device codecs it is like the software stand-in, with no codec and no encoder.
package unnamed;

import livekit.org.webrtc.SoftwareVideoEncoderFactory;

public class PrimaryEncoderFactory extends SoftwareVideoEncoderFactory {
}
