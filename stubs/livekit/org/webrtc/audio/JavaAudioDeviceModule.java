// Stands for LiveKit WebRTC's audio.JavaAudioDeviceModule (not served here): nativeLock guards
// nativeAudioDeviceModule, the native module reference (0 once released).
package livekit.org.webrtc.audio;

public class JavaAudioDeviceModule {
    public final Object nativeLock = new Object();
    public long nativeAudioDeviceModule;
}
