// Stands for Twilio AudioSwitch's AudioSwitch (not served here): the device the user picked and
// the call that routes audio to it. Nothing is routed in this stand-in.
package unnamed;

public final class AudioSession {
    /** AudioSwitch always has its logger (a default one when none is given). */
    public AudioSwitchLogger logger = new AudioSwitchLogger() {
    };
    /** The devices audio can be routed to now (availableAudioDevices). */
    public final java.util.List<AudioDevice> devices = new java.util.ArrayList<>();
    public AudioDevice selected;

    public final void apply(boolean flag, AudioDevice device) {
    }
}
