// Stands for LiveKit WebRTC's audio.JavaAudioDeviceModule (not served here): g is the lock that
// guards h, the native module reference (0 once released).
package livekit.org.webrtc.audio;

public class JavaAudioDeviceModule {
    public final Object g = new Object();
    public long h;
}
