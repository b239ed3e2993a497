/*
 * Table for switches over MediaStreamTrack.MediaType, indexed by ordinal: ordinal 0 maps to case
 * 1, ordinal 1 to case 2, and any other ordinal to 0.
 */
package unnamed;

import livekit.org.webrtc.MediaStreamTrack;

public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$livekit$org$webrtc$MediaStreamTrack$MediaType;

    static {
        int[] map = new int[MediaStreamTrack.MediaType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$livekit$org$webrtc$MediaStreamTrack$MediaType = map;
    }
}
