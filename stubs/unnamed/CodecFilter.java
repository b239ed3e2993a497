// Stands for LiveKit WebRTC's codec Predicate<MediaCodecInfo> (R8-renamed; not served): whether a
// codec may be used.
package unnamed;

import android.media.MediaCodecInfo;

public interface CodecFilter {
    boolean isSupported(MediaCodecInfo info);
}
