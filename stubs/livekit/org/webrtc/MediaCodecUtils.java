// Stands for LiveKit WebRTC's MediaCodecUtils (not served), only its codec check
// isHardwareAccelerated: the stand-in takes a codec as usable when the platform says it is hardware
// accelerated.
package livekit.org.webrtc;

import android.media.MediaCodecInfo;

public final class MediaCodecUtils {
    private MediaCodecUtils() {}

    public static boolean isHardwareAccelerated(MediaCodecInfo info) {
        return info.isHardwareAccelerated();
    }
}
