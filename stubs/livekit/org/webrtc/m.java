// Stands for LiveKit WebRTC's R8 class m (not served), only its codec check b: the stand-in takes
// a codec as usable when the platform says it is hardware accelerated.
package livekit.org.webrtc;

import android.media.MediaCodecInfo;

public final class m {
    private m() {}

    public static boolean b(MediaCodecInfo info) {
        return info.isHardwareAccelerated();
    }
}
