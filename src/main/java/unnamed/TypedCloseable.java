/*
 * Adapts three kinds of native-backed objects to Closeable, choosing the release steps by kind
 * when close runs.
 */
package unnamed;

import android.media.AudioTrack;

import java.io.Closeable;

import livekit.org.webrtc.JniCommon;
import livekit.org.webrtc.audio.JavaAudioDeviceModule;

/**
 * kind picks the target type: 0 an AudioTrackPlayer, 1 a JavaAudioDeviceModule, anything else an
 * EglBase.
 */
public final class TypedCloseable implements Closeable {
    public final int kind;
    public final Object target;

    public TypedCloseable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void close() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Closes the player's resource and stops it before releasing its AudioTrack under
                // the track's monitor; a null track skips the release.
                AudioTrackPlayer player = (AudioTrackPlayer) target;
                player.resource.close();
                player.stop();
                AudioTrack audioTrack = player.audioTrack;
                if (audioTrack != null) {
                    synchronized (audioTrack) {
                        audioTrack.release();
                    }
                    return;
                }
                return;
            case 1:
                JavaAudioDeviceModule javaAudioDeviceModule = (JavaAudioDeviceModule) target;
                // The native handle is released and zeroed under nativeLock, so a second close
                // finds 0 and releases nothing.
                synchronized (javaAudioDeviceModule.nativeLock) {
                    long ref = javaAudioDeviceModule.nativeAudioDeviceModule;
                    if (ref != 0) {
                        JniCommon.nativeReleaseRef(ref);
                        javaAudioDeviceModule.nativeAudioDeviceModule = 0L;
                    }
                }
                return;
            // Any kind other than 0 or 1, such as 7, casts target to EglBase and releases it; a
            // target of another type fails with ClassCastException.
            default:
                ((livekit.org.webrtc.EglBase) target).release();
                return;
        }
    }
}
